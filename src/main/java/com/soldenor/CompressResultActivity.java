package com.soldenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description 图片压缩结果页。
 */
@Deprecated
public class CompressResultActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String filePath;
    private String fileUri;

    private long compressSize;

    public static void start(Context context, String compressedPath, String compressedUri, long savedBytes) {
        if (PatchProxy.proxy(new Object[]{context, compressedPath, compressedUri, new Long(savedBytes)}, null, changeQuickRedirect, true, 37625, new Class[]{Context.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CompressResultActivity.class);
        intent.putExtra("key_file_path", compressedPath);
        intent.putExtra("key_file_uri", compressedUri);
        intent.putExtra("key_compress_size", savedBytes);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37626, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compress_result);
        initViews();
        setupImageLayout();
        StatsReporter.reportNameContainerFromSource("compress_result", "Page", "func_page");
    }

    private void setupImageLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37627, new Class[0], Void.TYPE).isSupported) {
            // The image box's final size is known only after layout. The listener removes itself
            // first, so the resize runs once.
            findViewById(R.id.cv_image_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onGlobalLayout() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37639, new Class[0], Void.TYPE).isSupported) {
                        CompressResultActivity.this.findViewById(R.id.cv_image_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // inJustDecodeBounds reads only the image size, so no pixels are loaded.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(CompressResultActivity.this.filePath, options);
                        View imageLayout = CompressResultActivity.this.findViewById(R.id.cv_image_layout);
                        // The image is scaled to fit inside the box while keeping its aspect
                        // ratio. For example, a 1000×800 box and a 2000×1000 image give scales 0.5
                        // and 0.8. The smaller one, 0.5, is used, so the box becomes 1000×500.
                        float min = Math.min(((float) imageLayout.getWidth()) / ((float) options.outWidth), ((float) imageLayout.getHeight()) / ((float) options.outHeight));
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageLayout.getLayoutParams();
                        layoutParams.width = (int) (((float) options.outWidth) * min);
                        layoutParams.height = (int) (((float) options.outHeight) * min);
                        imageLayout.setLayoutParams(layoutParams);
                        Glide.with(CompressResultActivity.this).load(CompressResultActivity.this.filePath).into((ImageView) CompressResultActivity.this.findViewById(R.id.iv_photo));
                    }
                }
            });
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37628, new Class[0], Void.TYPE).isSupported) {
            setStatusBarColor2(getResources().getColor(com.fennevel.master.R.color.color_main));
            this.filePath = getIntent().getStringExtra("key_file_path");
            this.fileUri = getIntent().getStringExtra("key_file_uri");
            // The size defaults to 0 when the extra is missing.
            this.compressSize = getIntent().getLongExtra("key_compress_size", 0);
            findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
            SpannableString spannableString = new SpannableString(getString(R.string.compression_success, new Object[]{StorageUtils.formatBytes(this.compressSize)}));
            // The color covers from character 10 to the end. This relies on the formatted
            // compression_success text placing the size after its first ten characters.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF162")), 10, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.tv_compress_size)).setText(spannableString);
            findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
            findViewById(R.id.tv_compress_break).setOnClickListener(this);
            findViewById(R.id.ll_compress_share).setOnClickListener(this);
        }
    }

    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37629, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = view.getId();
            // Back and "break" both close the page. Share opens a chooser and leaves the page
            // open. Any exception from starting the chooser is ignored.
            if (id != com.fennevel.master.R.id.iv_back) {
                if (id == R.id.ll_compress_share) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", Uri.parse(this.fileUri));
                    try {
                        startActivity(Intent.createChooser(intent, "分享"));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else if (id != R.id.tv_compress_break) {
                    return;
                }
            }
            finish();
        }
    }
}

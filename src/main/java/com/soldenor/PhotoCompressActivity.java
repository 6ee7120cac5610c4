package com.soldenor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import bolts.Task;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.CustomTypefaceSpan;
import com.zenlenix.utils.DigestUtils;
import com.bumptech.glide.Glide;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.ImageCompressLoader;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.PathFilter;
import com.ads.sdk.CompressCallback;
import com.ads.sdk.PathMapper;
import com.ads.sdk.WatermarkOptions;
import com.ads.sdk.DensityUtils;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.RubbishCache;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.compress.CompressInfo;
import com.miletix.filesgo.db.compress.CompressManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.Formatter;
import java.util.concurrent.Callable;

public class PhotoCompressActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context, String path) {
        // Every method first asks PatchProxy; when it reports the call as supported, its result is
        // used and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 37966, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or empty path never starts the page; only a short toast is shown.
        if (context == null || TextUtils.isEmpty(path)) {
            Toast.makeText(AppContext.appContext, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, PhotoCompressActivity.class);
        intent.putExtra("key_photo_path", path);
        // A non-Activity context has no task to join, so starting an activity from it needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    protected long savedSize;

    private String photoPath;

    private String compressedPath;

    private boolean compressing;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37609, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Only message 1001 is handled, and only a String payload is shown. Background work
            // posts here because this handler runs on the main looper.
            if (msg.what == 1001) {
                if (msg.obj instanceof String) {
                    Toast.makeText(PhotoCompressActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37967, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compress);

        bindBackButton();
        loadPreview();

        AdEventReporter.logEvent("compress_show", "Page", "func_page");
    }

    private void loadPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        photoPath = getIntent().getStringExtra("key_photo_path");

        // The target size depends on the container's measured size, which is only known after
        // layout. The listener removes itself so the resize runs once.
        findViewById(R.id.cv_image_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37476, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                findViewById(R.id.cv_image_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Reads only the image dimensions without decoding pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photoPath, opts);

                View imageLayoutView = findViewById(R.id.cv_image_layout);
                int height = opts.outHeight;
                int width = opts.outWidth;

                float scaleX = (float) imageLayoutView.getWidth() / width;
                float scaleY = (float) imageLayoutView.getHeight() / height;
                // Fits the image inside the container and keeps its aspect ratio. For a 1000x800
                // container and a 4000x3000 image, the scales are 0.25 and about 0.267, so 0.25
                // wins and the box becomes 1000x750.
                float scale = Math.min(scaleX, scaleY);

                ConstraintLayout.LayoutParams para = (ConstraintLayout.LayoutParams) imageLayoutView.getLayoutParams();
                para.width = (int) (width * scale);
                para.height = (int) (height * scale);

                imageLayoutView.setLayoutParams(para);

                Glide.with(PhotoCompressActivity.this).load(photoPath)
                        .into((ImageView) findViewById(R.id.iv_photo));
            }
        });

        // This name must match the one the PathMapper returns, so a file compressed on an earlier
        // visit is reused instead of compressed again.
        String compressed = getCompressDir() + getCompressedName(photoPath);
        if (FileOperationUtils.isFile(compressed)) {
            compressedPath = compressed;
            showSavedEstimate(new File(compressed));
        } else {
            ImageCompressLoader.with(this)
                    .load(photoPath)
                    .setOutputDir(getCompressDir())
                    .setCacheEnabled(false)
                    .setWatermark(new WatermarkOptions.Builder()
                            .setWatermarkRes(R.drawable.ic_compress_weater)
                            .setWidthRatio(0.05f)
                            .setHeightRatio(0.05f)
                            .setAlpha(0.4f)
                            .build())
                    .setPathFilter(new PathFilter() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean accept(String path) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 37713, new Class[]{String.class}, Boolean.TYPE);
                            if (proxyResult.isSupported) {
                                return (Boolean) proxyResult.result;
                            }
                            // Empty paths and GIFs are rejected; the check ignores case, so ".GIF"
                            // is rejected as well.
                            return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        }
                    })
                    .setPathMapper(new PathMapper() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String map(String path) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 37600, new Class[]{String.class}, String.class);
                            if (proxyResult.isSupported) {
                                return (String) proxyResult.result;
                            }
                            // The output name comes from photoPath, not from the path passed in,
                            // to stay in step with the lookup above.
                            return getCompressedName(photoPath);
                        }
                    })
                    .setCallback(new CompressCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onStart() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37636, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // While this is true, the compress buttons only show a wait message.
                            compressing = true;
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 37637, new Class[]{File.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            compressing = false;
                            compressedPath = file.getAbsolutePath();
                            // The buttons get their click listener only in showSavedEstimate, so
                            // they do nothing until a compressed file exists.
                            showSavedEstimate(file);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37638, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            compressing = false;
                            Toast.makeText(PhotoCompressActivity.this,
                                    "计算压缩失败，图片资源可能有误！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    })
                    .start();
        }
    }

    private void bindBackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37970, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == com.fennevel.master.R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_compress_remove_old || id == R.id.tv_compress_photo) {
            // Both buttons need a finished compressed file before any move can happen.
            if (compressing) {
                handler.obtainMessage(1001, "压缩计算中，请稍后！").sendToTarget();
                return;
            }

            if (TextUtils.isEmpty(compressedPath)) {
                handler.obtainMessage(1001, "压缩失败，图片资源可能有误！").sendToTarget();
                return;
            }

            // Captured before the background call so the task can tell which button was pressed.
            int viewId = v.getId();
            Task.callInBackground(new Callable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37602, new Class[0], Object.class);
                    if (proxyResult.isSupported) {
                        return proxyResult.result;
                    }
                    return runCompressTask();
                }

                public Void runCompressTask() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37601, new Class[0], Void.class);
                    if (proxyResult.isSupported) {
                        return (Void) proxyResult.result;
                    }
                    final File fileType;
                    // The save button keeps the original and places the compressed file beside it.
                    // The other button replaces the original with the compressed file.
                    if (viewId == R.id.tv_compress_photo) {
                        // 保留原图，压缩图存到原图同目录
                        fileType = new File(photoPath.substring(0, photoPath.lastIndexOf("/") + 1)
                                + FileOperationUtils.getFileName(compressedPath));
                    } else {
                        // 用压缩图覆盖原图
                        fileType = new File(photoPath);
                    }
                    // The target path is passed first and the cached compressed file second. When
                    // this returns false, nothing is recorded and the page stays open.
                    if (FileOperationUtils.moveFile(fileType.getAbsolutePath(), compressedPath)) {
                        long record = System.currentTimeMillis();
                        if (viewId == R.id.tv_compress_photo) {
                            // Two records are written when the original is kept. The second uses
                            // record + 1 so the two timestamps differ, and it links the original
                            // path to the new file.
                            CompressManager.getInstance()
                                    .insert(new CompressInfo(record,
                                                    DigestUtils.fileMd5Hex(fileType.getAbsolutePath()),
                                                    fileType.getAbsolutePath()),
                                            new CompressInfo(record + 1,
                                                    DigestUtils.fileMd5Hex(photoPath),
                                                    photoPath,
                                                    fileType.getAbsolutePath()));

                            RubbishCache.getInstance().updateFile(photoPath, fileType.getAbsolutePath(), fileType.length());
                        } else {
                            CompressManager.getInstance()
                                    .insert(new CompressInfo(record,
                                            DigestUtils.fileMd5Hex(fileType.getAbsolutePath()),
                                            fileType.getAbsolutePath()));

                            RubbishCache.getInstance().updateFile(photoPath, fileType.getAbsolutePath(), fileType.length());
                        }

                        // Stores the time of the most recent compression.
                        SharedPrefsUtil.putLong(PhotoCompressActivity.this, "sp_last_photo_compress", record);

                        Uri contentUri = insertMediaUri(fileType);
                        handler.obtainMessage(1001, "已保存到相册！").sendToTarget();

                        // The result page gets an empty string when no media URI could be made.
                        CompressResultActivity.start(PhotoCompressActivity.this, fileType.getAbsolutePath(), contentUri == null ? "" : contentUri.toString(), savedSize);

                        finish();
                    } else {
                        handler.obtainMessage(1001, "图片移动失败，请稍后再试！").sendToTarget();
                    }
                    return null;
                }
            });
        }
    }

    private String getCompressDir() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37971, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String cachePath;
        // Uses external cache when storage is mounted or built in, and internal cache otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = getExternalCacheDir().getPath();
        } else {
            cachePath = getCacheDir().getPath();
        }
        String dirPath = cachePath + "/image_compress/";
        File file = new File(dirPath);
        // mkdirs returns false when the folder already exists, so the result is not checked.
        if (file.mkdirs()) {
        }
        return dirPath;
    }

    private String getCompressedName(String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 37972, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // "/a/b/IMG_1.png" becomes "IMG_1_compress.jpg". A name without a dot makes substring
        // throw, and null is returned.
        if (fileName == null) return null;
        try {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            return fileName.substring(0, fileName.lastIndexOf(".")) + "_compress.jpg";
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops pending toasts so none is shown after the page is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void showSavedEstimate(File compressed) {
        if (PatchProxy.proxy(new Object[]{compressed}, this, changeQuickRedirect, false, 37974, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        long totalSize = new File(photoPath).length();
        // For a 2,000,000-byte original and a 500,000-byte result, 1,500,000 bytes are saved and
        // 75.0 is shown. Formatter uses the default locale, so the decimal mark can be a comma.
        savedSize = totalSize - compressed.length();

        SpannableString spannableString = new SpannableString(getResources()
                .getString(R.string.compression_estimate, new Formatter().format("%.1f", (float) savedSize / totalSize * 100.0F)));
        // The span offsets assume the formatted text starts with a 5-character label and ends with
        // one unit character. The label and the unit get 14dp text, and the number between them
        // gets the asset font.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#666666")),
                0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(DensityUtils.dp2px(this, 14.0F)),
                0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new CustomTypefaceSpan(Typeface.createFromAsset(getAssets(), "Turbo_big_text.ttf")),
                5, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(DensityUtils.dp2px(this, 14.0F)),
                spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.tv_compress_scale))
                .setText(spannableString);
        findViewById(R.id.tv_compress_scale).setVisibility(View.VISIBLE);

        findViewById(R.id.tv_compress_photo).setOnClickListener(this);
        findViewById(R.id.ll_compress_remove_old).setOnClickListener(this);
    }

    /**
     * 插入图片到相册
     */
    private Uri insertMediaUri(final File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 37975, new Class[]{File.class}, Uri.class);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }
        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            uri = AppContext.appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(AppContext.appContext, AppContext.appContext.getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent whether or not the insert above succeeded.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        return uri;
    }
}

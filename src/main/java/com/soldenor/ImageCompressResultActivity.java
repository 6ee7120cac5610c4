package com.soldenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.CompressResultItem;
import com.ads.sdk.PhotoCompressManager;
import com.ads.sdk.RubbishGroupInfo;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.GridSpacingItemDecoration;
import com.miletix.filesgo.utils.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩结果UI绘制
 */
public class ImageCompressResultActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shows the before and after sizes, a proportional bar and up to four thumbnails for the list
     * handed over by start().
     */
    private PhotoCompressManager compressor;
    private View beforeView;
    private View afterView;
    private TextView beforeSizeView;
    private TextView afterSizeView;
    private TextView storageDirView;
    private RecyclerView thumbList;
    private List<RubbishGroupInfo> images;
    /**
     * This carries the list from start() to onCreate without Intent extras. It is cleared in
     * onDestroy, unless the screen is recreated for a configuration change.
     */
    private static List<RubbishGroupInfo> pendingImages;
    private TextView titleView;

    // 处理跳转压缩结果页
    public static void start(Context context, List<RubbishGroupInfo> result) {
        if (PatchProxy.proxy(new Object[]{context, result}, null, changeQuickRedirect, true, 37610, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list travels through the static field, not through the Intent.
        pendingImages = ListUtils.copyList(result);
        Intent intent = new Intent(context, ImageCompressResultActivity.class);
        // Only a non-Activity context gets the extra flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37611, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_compress_result);
        // 状态栏背景白色 状态栏图标、文字深色
        setStatusBarColor2(getResources().getColor(com.syvidor.applock.R.color.white));
        setLightStatusBar(true);
        compressor = new PhotoCompressManager();
        bindViews();
        setupContent();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView)findViewById(com.fennevel.master.R.id.tv_title);
        beforeView = findViewById(R.id.view_before);
        afterView = findViewById(R.id.view_after);
        beforeSizeView = (TextView)findViewById(R.id.tv_before_size);
        afterSizeView = (TextView)findViewById(R.id.tv_after_size);
        storageDirView = (TextView)findViewById(R.id.tv_storage_dir);
        thumbList = (RecyclerView)findViewById(R.id.rv_thumb);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_detail_btn).setOnClickListener(this);
        findViewById(R.id.tv_view_btn).setOnClickListener(this);
    }

    private void setupContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //复制压缩的图片数据集
        List<RubbishGroupInfo> images = ListUtils.copyList(pendingImages);
        this.images = images;
        // A null or empty list returns before the title, sizes, storage dir and grid are filled.
        if(images == null || images.isEmpty()){
            return;
        }
        //比例显示
        //标题
        titleView.setText(getString(R.string.image_compress_result_title, this.images.size()));
        //统计压缩前后大小
        long[] sizes = compressor.sumSizes(this.images);
        // sumSizes is read as [before, after]. Any other shape leaves the size texts and the bar
        // untouched.
        if (sizes != null && sizes.length == 2) {
            beforeSizeView.setText(compressor.formatSize(sizes[0]));
            afterSizeView.setText(compressor.formatSize(sizes[1]));
            // beforeView has width 0 until layout, so the bar is sized on the first global layout.
            // The listener then removes itself so it runs once.
            beforeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38003, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //更新百分比
                    updateAfterBarWidth(sizes[0], sizes[1]);
                    ImageCompressResultActivity.this.beforeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        //存储位置
        storageDirView.setText(getString(R.string.image_compress_result_storage_dir, compressor.getImageDir(this)));
        //RV
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        CompressResultItem adapter = new CompressResultItem(101, R.layout.item_layout_image_thumb);
        GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(this, 4);

        // At most four thumbnails fill the four-column grid. With 10 images, items 0..3 are shown
        // and the adapter is still told 10.
        List<RubbishGroupInfo> newImages = new ArrayList<RubbishGroupInfo>(4);
        if (this.images.size() > 4) {
            newImages.addAll(this.images.subList(0, 4));
        } else {
            newImages.addAll(this.images);
        }
        //更新数据
        adapter.setImageCount(this.images.size());
        adapter.setData(newImages);
        thumbList.setLayoutManager(layoutManager);
        thumbList.addItemDecoration(spacing);
        thumbList.setAdapter(adapter);
        thumbList.setOnClickListener(this);
    }

    //压缩前后数据比例更新
    private void updateAfterBarWidth(long sizeBefore, long sizeAfter) {
        if (PatchProxy.proxy(new Object[]{sizeBefore, sizeAfter}, this, changeQuickRedirect, false, 37614, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The after bar is scaled to the before bar. For 4 MB before, 1 MB after and an 800 px
        // bar, width = 1/4 × 800 = 200 px. A sizeBefore of 0 divides by zero in double, giving
        // Infinity (or NaN when both are 0), which the int cast turns into Integer.MAX_VALUE (or
        // 0).
        int width = (int)((double)sizeAfter * 1.0D / (double)sizeBefore * (double)this.beforeView.getWidth());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.afterView.getLayoutParams();
        params.width = width;
        this.afterView.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37615, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // The detail button passes false. The view button and the thumbnail grid pass true.
        if (id == R.id.tv_detail_btn) {
            ImageCompressResultDetailActivity.start(this, this.images, false);
        } else if (id == R.id.tv_view_btn || id == R.id.rv_thumb) {
            ImageCompressResultDetailActivity.start(this, this.images, true);
        } else if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the static list drops the items handed over by start(). It is kept while the
        // screen is recreated for a configuration change (a rotation), as the new instance reads it.
        if (pendingImages != null && !isChangingConfigurations()) {
            pendingImages.clear();
        }
        super.onDestroy();
    }
}

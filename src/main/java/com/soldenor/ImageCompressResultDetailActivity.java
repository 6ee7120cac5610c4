package com.soldenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.DeviceUtils;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.CompressResultItem;
import com.ads.sdk.RubbishGroupInfo;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.ListUtils;
import com.soldenor.view.GridSpacingDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ImageCompressResultDetailActivity extends BaseActivity implements  View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static List<RubbishGroupInfo> images;
    private RecyclerView thumbList;
    private boolean isThumbPage;

    public static void start(Context context, List<RubbishGroupInfo> images, boolean isThumbPage) {
        // When a hot patch is installed for this method, PatchProxy runs it instead and
        // isSupported makes the body below return early; the same hook opens every method here.
        if (PatchProxy.proxy(new Object[]{context, images, Byte.valueOf(isThumbPage ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 37784, new Class[]{Context.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The image list is handed over through this static field, not the Intent; only the page
        // flag travels as an extra.
        ImageCompressResultDetailActivity.images = ListUtils.copyList(images);
        Intent intent = new Intent(context, ImageCompressResultDetailActivity.class);
        intent.putExtra("is_thumb_page", isThumbPage);
        // A context that is not an Activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37785, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_compress_result_detail);
        setStatusBarColor2(getResources().getColor(com.fennevel.master.R.color.color_white));
        setLightStatusBar(true);

        // A missing extra reads as false, which selects the detail list.
        isThumbPage = getIntent().getBooleanExtra("is_thumb_page", false);

        initViews();
        setupList();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        thumbList = findViewById(R.id.rv_thumb);
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void setupList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int viewType;
        int res;
        LinearLayoutManager layoutManager;

        // View type and item layout must change together: 103 pairs with the thumbnail layout, 102
        // with the detail layout.
        if (this.isThumbPage) {
            viewType = 103;
            res = R.layout.item_layout_image_grid_thumb;

            // GridLayoutManager extends LinearLayoutManager, so either manager fits the declared
            // type.
            layoutManager = new GridLayoutManager(this, 3);

            GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(this);
            // The 11 dp side padding applies only to the grid; the list branch sets zero padding
            // explicitly.
            int margin = DeviceUtils.dp2px(this, 11.0F);
            thumbList.setPadding(margin, 0,margin,0);
            thumbList.addItemDecoration(gridSpacingDecoration);
        } else {
            thumbList.setPadding(0, 0, 0, 0);

            viewType = 102;
            res = R.layout.item_layout_image_result_detail;

            layoutManager = new LinearLayoutManager(this);
        }
        thumbList.setLayoutManager(layoutManager);

        CompressResultItem compressResultItem = new CompressResultItem(viewType, res);
        List<RubbishGroupInfo> items = ListUtils.copyList(images);
        compressResultItem.setItems(items);
        // Only the grid opens a preview. The tap passes the same items list the adapter shows, so
        // position i points at the tapped image.
        if (this.isThumbPage) {
            compressResultItem.setOnItemChildClickListener(new BaseMultiItemAdapter.OnItemChildClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemChildClick(BaseMultiItemAdapter baseQuickAdapter, View view, int i) {
                    if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 37892, new Class[]{BaseMultiItemAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    ImagePreviewActivity.start(ImageCompressResultDetailActivity.this, items, i);
                }
            });
        }
        thumbList.setAdapter(compressResultItem);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37788, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the shared static list on exit so it no longer holds the images once this screen
        // is gone. It is kept while the screen is recreated for a configuration change (a
        // rotation), as the new instance copies it.
        if (images != null && !isChangingConfigurations()) {
            images.clear();
        }
        super.onDestroy();
    }

}

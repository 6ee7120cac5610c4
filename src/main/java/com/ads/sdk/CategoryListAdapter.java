package com.ads.sdk;

import android.widget.ImageView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.image.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Fills the text and image of category and file rows. Check boxes, margins and dividers are
 * handled by ItemAdapter.bindItem after this returns.
 */
public class CategoryListAdapter extends ItemAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryListAdapter(List<CheckableImageRow> list) {
        super(list);
    }

    @Override
    public void bindData(BaseViewHolder helper, CheckableImageRow item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 41828, new Class[]{BaseViewHolder.class, CheckableImageRow.class}, Void.TYPE).isSupported) {
            return;
        }
        int itemType = helper.getItemViewType();

        // Type 1 rows need nothing here.
        switch (itemType) {
            case 0: {
                CategoryItem categoryv = (CategoryItem) item;
                helper.setText(com.fennevel.master.R.id.tv_title, categoryv.name);
                return;
            }
            case 2: {
                FileItem fileItem = (FileItem) item;
                // The size is shown as formatted bytes, and the bottom description row is always
                // hidden.
                helper.setText(R.id.item_image_cover_right_desc, StorageUtils.formatBytes(fileItem.fileInfo.lastModified));
                helper.setVisible(R.id.item_layout_bottom_desc, false);
                ImageView imageView = (ImageView) helper.getView(R.id.item_image);
                ImageLoader.loadImage(fileItem.fileInfo.filePath, imageView, this.context);
                return;
            }
        }
    }
}

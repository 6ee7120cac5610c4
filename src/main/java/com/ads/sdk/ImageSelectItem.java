package com.ads.sdk;

import android.widget.ImageView;

import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Grid cell for one selectable image, showing its thumbnail and formatted file size.
 */
public class ImageSelectItem extends BaseMultiItemAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageSelectItem() {
        super(R.layout.item_select_img);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {

        if (PatchProxy.proxy(new Object[]{baseViewHolder, o}, this, changeQuickRedirect, false, 37682, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        bindItem(baseViewHolder, (JunkItem) o);
    }

    public void bindItem(BaseViewHolder helper, JunkItem item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 37681, new Class[]{BaseViewHolder.class, JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null item returns early and leaves the cell's views as they were.
        if (item == null) {
            return;
        }
        Glide.with(context).load(item.filePath).centerCrop().into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_file_size, StorageUtils.formatBytes(item.size));
        helper.addOnClickListener(R.id.iv_photo);
    }
}

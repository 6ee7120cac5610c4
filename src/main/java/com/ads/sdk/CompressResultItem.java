package com.ads.sdk;

import android.widget.ImageView;

import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.utils.DeviceUtils;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one compress result row. viewType picks which views are filled and is fixed for each
 * adapter instance.
 */
public class CompressResultItem extends BaseMultiItemAdapter {
    private final PhotoCompressManager sizeFormatter;
    private final int viewType;
    private int imageCount;

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, o}, this, changeQuickRedirect, false, 37669, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(baseViewHolder, (RubbishGroupInfo) o);
    }

    public CompressResultItem(int viewType, int adapterId) {
        super(adapterId);
        this.viewType = viewType;
        sizeFormatter = new PhotoCompressManager();
    }

    /**
     * Total number of images. bindImageCount reads it on every bind, so set it before the list is
     * shown or refreshed.
     */
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void bindItem(BaseViewHolder helper, RubbishGroupInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 37664, new Class[]{BaseViewHolder.class, RubbishGroupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        RoundedImageView ivThumb = (RoundedImageView) helper.getView(R.id.iv_thumb);
        // 4dp is converted to pixels for the device density on every bind.
        ivThumb.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
        switch (viewType) {
            case 101:
                loadImage(item.summary, ivThumb);
                bindImageCount(helper, item);
                break;
            case 102:
                loadImage(item.summary, ivThumb);
                bindStatus(helper, item);
                break;
            // This layout loads at a fixed 310x300 size and uses the grid error drawable instead
            // of the list one.
            case 103:
                Glide.with(context).asDrawable()
                        .load(item.summary)
                        .placeholder(R.drawable.ic_default_list_pic)
                        .error(R.drawable.pic_grid_imageclean_error)
                        .fitCenter()
                        .centerCrop()
                        .override(310, 300)
                        .into((ImageView) helper.getView(R.id.iv_thumb));
                helper.addOnClickListener(R.id.iv_thumb);
                bindSize(helper, item);
                break;
            default:
                break;
        }
    }

    private void loadImage(String summary, ImageView ivThumb) {

        if (PatchProxy.proxy(new Object[]{summary, ivThumb}, this, changeQuickRedirect, false, 37665, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }

        Glide.with(context).asDrawable()
                .load(summary)
                .placeholder(R.drawable.ic_default_list_pic)
                .error(R.drawable.pic_list_image_error)
                .fitCenter()
                .into(ivThumb);
    }


    private void bindSize(BaseViewHolder helper, RubbishGroupInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 37666, new Class[]{BaseViewHolder.class, RubbishGroupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Joined with "x": count 4 and kind 3 give "4x3".
        helper.setText(R.id.tv_display_size, item.count + "x" + item.kind);
        helper.setText(R.id.tv_size, sizeFormatter.formatSize(item.time));
    }

    private void bindStatus(BaseViewHolder helper, RubbishGroupInfo item) {

        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 37667, new Class[]{BaseViewHolder.class, RubbishGroupInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // item.selected chooses between the success and failed text. item.size is shown as the
        // size before and item.time as the size after.
        helper.setText(R.id.tv_status, item.selected ? context.getString(R.string.image_compress_success) : context.getString(R.string.image_compress_failed));
        helper.setText(R.id.tv_before_size, sizeFormatter.formatSize(item.size));
        helper.setText(R.id.tv_after_size, sizeFormatter.formatSize(item.time));
        helper.setText(R.id.tv_compress_path, item.summary);
        // Shown as a reduction: progress 35 gives "-35%".
        helper.setText(R.id.tv_compress_percent, "-" + item.progress + "%");
    }

    private void bindImageCount(BaseViewHolder helper, RubbishGroupInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 37668, new Class[]{BaseViewHolder.class, RubbishGroupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int position = helper.getLayoutPosition();
        // Only the fourth row (position 3) shows the overflow badge, and only when there are more
        // than four images; imageCount 10 gives "+6". Every other row hides it so a recycled row
        // doesn't keep a stale badge.
        if (imageCount > 4 && position == 3) {
            helper.setVisible(R.id.tv_image_count, true);
            helper.setText(R.id.tv_image_count, "+" + (imageCount - 4));
        } else {
            helper.setVisible(R.id.tv_image_count, false);
        }
    }
}

package com.miletix.filesgo.ui.cleaner.videoclean;

import com.ads.sdk.BaseItem;

import com.ads.sdk.BaseGroup;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.ListItem;
import com.ads.sdk.VideoDurationUtils;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.image.ImageItemHolder;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.miletix.filesgo.utils.ImageLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;

/**
 * This is a grid cell for one video. It shows a thumbnail, a duration overlay, a size or days text
 * and a checkbox, and it forwards taps to the listener.
 */
public class VideoGridViewHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView sizeView;
    private RoundedImageView avatarView;
    private ImageView checkView;
    private ImageView centerIcon;
    private TextView timeView;

    private View primaryView;
    private View rootView;
    private JunkItem junkItem;
    private final ImageItemHolder.ItemActionListener listener;
    private final int viewMode;

    public VideoGridViewHolder(Context context, View itemView, ImageItemHolder.ItemActionListener listener, int viewMode) {
        super(context, itemView);
        this.listener = listener;
        this.viewMode = viewMode;

        // With a null itemView every view field stays null. Later methods check only some of them,
        // so bindCheckState would fail with a null itemView.
        if (itemView != null) {
            centerIcon = (ImageView) itemView.findViewById(R.id.item_layout_base_grid_ivcenter);
            primaryView = itemView.findViewById(R.id.item_layout_base_grid_pri);
            rootView = itemView.findViewById(R.id.item_layout_base_grid_root);
            timeView = (TextView) itemView.findViewById(R.id.item_layout_base_grid_tv_time);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.item_layout_base_grid_ivavatar);
            // The corner radius is 4dp, converted to pixels for this device's density.
            avatarView.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
            sizeView = (TextView) itemView.findViewById(R.id.item_layout_base_grid_tv_size);
            checkView = (ImageView) itemView.findViewById(R.id.item_layout_base_grid_iv_check);
            checkView.setOnClickListener(this);
            rootView.setOnClickListener(this);
        }

    }

    private void bindDetailText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42375, new Class[0], Void.TYPE).isSupported)
            return;
        if (sizeView != null && junkItem != null) {
            String detailText;
            // View mode 2 shows remaining days instead of the file size
            if (viewMode == 2) {
                // The day count is turned into text and passed as the argument of the label's
                // format.
                detailText = context.getResources().getString(R.string.my_page_day_label, "" + DateTimeUtils.getRemainingDays(junkItem.modifiedTime));
            } else {
                detailText = StorageUtils.formatBytes(junkItem.size);
            }
            sizeView.setText(detailText);
        }
    }

    @Override
    public void bind(BaseGroup parent, BaseItem data, int position, int type) {
        if (PatchProxy.proxy(new Object[]{parent, data, Integer.valueOf(position), Integer.valueOf(type)}, this, changeQuickRedirect, false, 42376, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // If the data is null, not a JunkItem or the parent is null, the cell keeps whatever it
        // showed for its previous item.
        if (parent == null || data == null) return;

        if (!(data instanceof JunkItem)) {
            return;
        }
        junkItem = (JunkItem) data;

        // The order matters: the thumbnail first, then the duration, then the text, then the
        // checkbox. All four read the junkItem that was just set.
        loadThumbnail();
        loadDuration();
        bindDetailText();
        bindCheckState();
    }

    private void loadDuration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42377, new Class[0], Void.TYPE).isSupported)
            return;
        if (junkItem != null) {
            // The accessTime field holds the video duration in milliseconds here. A stored value
            // is shown at once.
            showDuration(junkItem.accessTime);
            // Duration not known yet: read it in the background and show it afterwards
            if (junkItem.accessTime <= 0L) {
                Task.callInBackground(new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42363, new Class[0], Long.class);
                        if (result.isSupported)
                            return (Long) result.result;
                        // This is checked again on the worker thread, so a duration that was
                        // already filled in is not read a second time.
                        if (junkItem != null && junkItem.accessTime <= 0) {
                            junkItem.accessTime = VideoDurationUtils.getVideoDuration(junkItem.filePath);
                        }
                        return junkItem.accessTime;
                    }
                }).onSuccess(new Continuation<Long, Object>() {
                    @Override
                    public Object then(Task<Long> task) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42374, new Class[]{Task.class}, Object.class);
                        if (result.isSupported)
                            return result.result;
                        // This reads junkItem when the task ends, not when it started. If the
                        // holder was recycled, the newer item's duration is shown.
                        showDuration(junkItem.accessTime);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    private void showDuration(long millis) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(millis)}, this, changeQuickRedirect, false, 42378, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
            return;
        // Zero or negative durations leave the previous text in place instead of clearing it.
        if (timeView != null && millis > 0) {
            timeView.setText(DateTimeUtils.formatDuration(millis));
        }

    }

    private void bindCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42379, new Class[0], Void.TYPE).isSupported)
            return;
        // The overlay is hidden first. Only the checked state turns it back on, so recycled cells
        // do not keep it.
        primaryView.setVisibility(View.GONE);
        // 101 unchecked, 102 checked, 103 partially checked
        switch (junkItem.selectState) {
            case 101: {
                checkView.setImageResource(R.drawable.checkbox_grid_uncheck);
            }
            break;
            case 102: {
                primaryView.setVisibility(View.VISIBLE);
                checkView.setImageResource(R.drawable.checkbox_checked);
            }
            break;
            case 103: {
                checkView.setImageResource(R.drawable.checkbox_partialchecked);
            }
            break;
            // Unknown states leave the checkbox image from the previous bind.
            default:
                break;
        }
    }

    private void loadThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null || junkItem == null || avatarView == null || centerIcon == null)
            return;
        // A previous thumbnail load failed: show the error picture directly
        if (junkItem.checked) {
            com.bumptech.glide.Glide.with(context)
                    .load(Integer.valueOf(R.drawable.pic_grid_videoclean_error))
                    .into(avatarView);
            return;
        }
        // The callback gets the centre icon, not the thumbnail view, and shows or hides the icon
        // depending on the result.
        FileThumbnailLoader.loadVideoThumbnail(context, avatarView, junkItem.filePath, junkItem.apkName, new ThumbnailLoadCallback(centerIcon, junkItem), R.drawable.pic_grid_videoclean_place, R.drawable.pic_grid_videoclean_error);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42381, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // These are two separate ifs, so a single view id can trigger at most one of the
        // listeners.
        if (v.getId() == R.id.item_layout_base_grid_iv_check) {
            if (junkItem != null && listener != null) {
                listener.onCheckClick(junkItem);
            }
        }
        if (v.getId() == R.id.item_layout_base_grid_root) {
            if (junkItem != null && listener != null) {
                listener.onItemClick(junkItem);
            }
        }
    }

    /**
     * This holds the icon view softly, so a pending load does not keep the view alive.
     */
    public static class ThumbnailLoadCallback implements ImageLoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        SoftReference<ImageView> imageRef;
        JunkItem item;

        public ThumbnailLoadCallback(ImageView imageView, JunkItem item) {
            imageRef = new SoftReference<>(imageView);
            this.item = item;
        }

        @Override
        public void onLoadSucceeded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42356, new Class[0], Void.TYPE).isSupported)
                return;
            if (imageRef != null && imageRef.get() != null) {
                imageRef.get().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFailed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42357, new Class[0], Void.TYPE).isSupported)
                return;
            // The failure flag is only set while the view still exists. If the view is gone, the
            // next bind tries loading the thumbnail again.
            if (item != null && imageRef.get() != null) {
                item.checked = true;
                imageRef.get().setVisibility(View.INVISIBLE);
            }
        }
    }
}

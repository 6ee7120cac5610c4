package com.ads.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.miletix.filesgo.utils.ImageLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.concurrent.Callable;

/**
 * Grid cell for one selectable video, showing its thumbnail, arrow, size and duration.
 */
public class VideoSelectItem extends BaseMultiItemAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, o}, this, changeQuickRedirect, false, 37675, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(baseViewHolder, (JunkItem) o);
    }

    public VideoSelectItem() {
        super(R.layout.item_select_video);
    }

    public void bindItem(BaseViewHolder helper, JunkItem item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 37672, new Class[]{BaseViewHolder.class, JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }

        if (item == null) {
            return;
        }

        ImageView image = (ImageView) helper.getView(R.id.iv_photo);
        ImageView arrow = (ImageView) helper.getView(R.id.iv_arrow);
        TextView tvDuration = (TextView) helper.getView(R.id.tv_file_durion);

        // checked is set once a thumbnail load fails, so later binds show the error picture
        // directly instead of retrying the load.
        if (item.checked) {
            Glide.with(context).load(Integer.valueOf(R.drawable.pic_grid_videoclean_error)).into(image);
        } else {
            FileThumbnailLoader.loadVideoThumbnail(context, image, item.filePath, item.apkName, new ImageLoadCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadSucceeded() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37676, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The arrow appears only after a thumbnail loads. On failure it stays hidden
                    // but keeps its space.
                    arrow.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37677, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Marks the item so the next bind skips loading and takes the checked branch
                    // above.
                    item.checked = true;
                    arrow.setVisibility(View.INVISIBLE);
                }
            }, R.drawable.pic_grid_videoclean_place, R.drawable.pic_grid_videoclean_error);
        }

        helper.setText(R.id.tv_file_size, StorageUtils.formatBytes(item.size));
        helper.addOnClickListener(R.id.iv_photo);
        bindDuration(tvDuration, item);
    }

    private void bindDuration(TextView tvDuration, final JunkItem item) {

        if (PatchProxy.proxy(new Object[]{tvDuration, item}, this, changeQuickRedirect, false, 37673, new Class[]{TextView.class, JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // accessTime holds the duration here. Zero or less is shown as "00:00" until the duration
        // is known.
        setDurationText(tvDuration, item.accessTime);
        // Duration not known yet: read it from the file in the background
        if (item.accessTime <= 0) {
            // Reading the duration touches the file, so it runs off the UI thread. The value is
            // stored on the item, so a later bind shows it without reading the file again.
            Task.callInBackground(new Callable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37671, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }

                    return loadDuration();

                }

                public Long loadDuration() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37670, new Class[0], Long.class);
                    if (result.isSupported) {
                        return (Long) result.result;
                    }

                    // Checked again on the worker thread in case another bind already filled in
                    // the duration.
                    if (item != null && item.accessTime <= 0) {
                        item.accessTime = VideoDurationUtils.getVideoDuration(item.filePath);
                    }
                    return item.accessTime;
                }
            }).onSuccess(new Continuation<Long, Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object then(Task<Long> task) throws Exception {
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void setDurationText(TextView tvDuration, long duration) {

        if (PatchProxy.proxy(new Object[]{tvDuration, Long.valueOf(duration)}, this, changeQuickRedirect, false, 37674, new Class[]{TextView.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tvDuration != null) {
            if (duration > 0) {
                tvDuration.setText(DateTimeUtils.formatDuration(duration));
            } else {
                // Used for zero or negative durations, including while the background read is
                // still pending.
                tvDuration.setText("00:00");
            }
        }
    }
}

package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.concurrent.Callable;

/**
 * List row for a video result. It shows the name, the size, a thumbnail, the "+N" count of grouped
 * items and the play length.
 */
public class VideoResultViewHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final TextView durationView;
    private final RoundedImageView iconView;
    private JunkItem item;
    private final TextView moreView;
    private final TextView nameView;
    private final ImageView playView;
    private final TextView sizeView;

    /**
     * Static bridge so the inner continuation can call the private showDuration.
     */
    static void access$4700(VideoResultViewHolder videoResultViewHolder, long duration) {
        if (PatchProxy.proxy(new Object[]{videoResultViewHolder, new Long(duration)}, null, changeQuickRedirect, true, 43444, new Class[]{VideoResultViewHolder.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        videoResultViewHolder.showDuration(duration);
    }

    public VideoResultViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.nameView = (TextView) view.findViewById(com.miletix.filesgo.R.id.name);
        this.moreView = (TextView) view.findViewById(com.miletix.filesgo.R.id.more);
        this.sizeView = (TextView) view.findViewById(com.miletix.filesgo.R.id.size);
        this.durationView = (TextView) view.findViewById(com.miletix.filesgo.R.id.duration);
        this.iconView = (RoundedImageView) view.findViewById(R.id.icon);
        this.playView = (ImageView) view.findViewById(com.miletix.filesgo.R.id.play);
        this.iconView.setCornerRadius(DeviceUtils.dp2px(context, 4.0f));
    }

    @Override
    public void bind(CountProvider countProvider) {
        if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 43441, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(countProvider);
        // Any other CountProvider type keeps the base binding only, and the fields of this row are
        // left as they were.
        if (countProvider == null || !(countProvider instanceof JunkItem)) {
            return;
        }
        this.item = (JunkItem) countProvider;
        // The "+N" label shows only when extraCount is at least 1. For example, 3 gives "+3".
        if (this.item.extraCount > 0) {
            this.moreView.setVisibility(View.VISIBLE);
            this.moreView.setText("+" + this.item.extraCount);
        } else {
            this.moreView.setVisibility(View.GONE);
        }
        this.nameView.setText(this.item.title);
        this.sizeView.setText(StorageUtils.formatBytes(this.item.size));
        FileThumbnailLoader.loadFileThumbnail(this.context, this.iconView, this.item.filePath, this.item.apkName);
        // The play overlay view is optional in the layout, so a null check is needed.
        if (this.playView != null) {
            Glide.with(this.context).load(Integer.valueOf(com.miletix.filesgo.R.drawable.ic_main_video_play)).into(this.playView);
        }
        loadAndShowSize();
    }

    private void loadAndShowSize() {
        JunkItem junkItem;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43442, new Class[0], Void.TYPE).isSupported || (junkItem = this.item) == null) {
            return;
        }
        if (junkItem.accessTime <= 0) {
            // Read the duration off the UI thread, then show it on the UI thread
            Task.callInBackground(new Callable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43433, new Class[0], Object.class);
                    return proxy.isSupported ? proxy.result : fetchAccessTime();
                }

                public Long fetchAccessTime() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43432, new Class[0], Long.class);
                    if (proxy.isSupported) {
                        return (Long) proxy.result;
                    }
                    // The item can be rebound while this runs, so it is checked again here. A
                    // duration already filled in by another load is kept and not read a second
                    // time.
                    if (VideoResultViewHolder.this.item != null && VideoResultViewHolder.this.item.accessTime <= 0) {
                        VideoResultViewHolder.this.item.accessTime = VideoDurationUtils.getVideoDuration(VideoResultViewHolder.this.item.filePath);
                    }
                    // This reads the item as it is now, not the one captured at bind time, so
                    // after a rebind it can return the new item's value.
                    return Long.valueOf(VideoResultViewHolder.this.item.accessTime);
                }
            }).onSuccess(new Continuation<Long, Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 43429, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    // This runs on the UI thread because of Task.UI_THREAD_EXECUTOR. It shows the
                    // holder's current item, which after a rebind may not be the item whose
                    // duration was just loaded.
                    VideoResultViewHolder.access$4700(VideoResultViewHolder.this, VideoResultViewHolder.this.item.accessTime);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            showDuration(junkItem.accessTime);
        }
    }

    /**
     * The duration view is optional in the layout. When it is missing, nothing is shown.
     */
    private void showDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 43443, new Class[]{Long.TYPE}, Void.TYPE).isSupported || this.durationView == null) {
            return;
        }
        this.durationView.setText(DateDisplayUtils.formatDuration(duration));
    }
}

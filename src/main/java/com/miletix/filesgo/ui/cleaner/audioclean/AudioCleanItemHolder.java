package com.miletix.filesgo.ui.cleaner.audioclean;

import com.ads.sdk.BaseGroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.ads.sdk.BaseItem;
import com.ads.sdk.VideoDurationUtils;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.miletix.filesgo.utils.ImageLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;

/**
 * List row for one audio JunkItem. A tap on the root opens the item, and a tap on the check icon
 * toggles it.
 */
public class AudioCleanItemHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView arrowImage;
    private RelativeLayout rootLayout;
    private ImageView avatarImage;
    private TextView timeText;
    private TextView nameText;
    private TextView desText;
    private TextView sizeText;
    private ImageView checkImage;
    private JunkItem item;

    private final ItemActionListener listener;

    public AudioCleanItemHolder(Context context, View convertView, ItemActionListener listener) {
        super(context, convertView);
        this.listener = listener;
        // With a null convertView no views are looked up and no taps are wired.
        if (convertView != null) {
            this.arrowImage = convertView.findViewById(R.id.item_layout_audio_iv_arrow);
            this.rootLayout = convertView.findViewById(R.id.item_layout_audio_root);
            this.avatarImage = convertView.findViewById(R.id.item_layout_audio_iv_avatar);
            this.nameText = convertView.findViewById(R.id.item_layout_audio_tv_name);
            this.timeText = convertView.findViewById(R.id.item_layout_audio_tv_time);
            this.desText = convertView.findViewById(R.id.item_layout_audio_tv_des);
            this.sizeText = convertView.findViewById(R.id.item_layout_audio_tv_size);
            this.checkImage = convertView.findViewById(R.id.item_layout_audio_iv_check);
            this.checkImage.setOnClickListener(this);
            this.rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup viewRubbishGroupHolder, BaseItem item, int secondaryPosition, int adapterPosition) {
        if (PatchProxy.proxy(new Object[]{viewRubbishGroupHolder, item, new Integer(secondaryPosition), new Integer(adapterPosition)}, this, changeQuickRedirect, false, 42262, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only JunkItem payloads are bound. Anything else leaves the row showing what was bound
        // before.
        if (viewRubbishGroupHolder == null || item == null || !(item instanceof JunkItem)) {
            return;
        }
        this.item = (JunkItem) item;
        loadThumbnail();
        bindName();
        loadSize();
        bindDate();
        bindCheckState();
    }

    private void bindCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // States 102 and 101 also set the row's selected state. State 103 and unknown values leave
        // that state as it was, and unknown values leave the icon too.
        switch (item.selectState) {
            case 102:
                rootLayout.setSelected(true);
                checkImage.setImageResource(R.drawable.checkbox_checked);
                break;
            case 101:
                rootLayout.setSelected(false);
                checkImage.setImageResource(R.drawable.checkbox_unchecked);
                break;
            case 103:
                checkImage.setImageResource(R.drawable.checkbox_partialchecked);
                break;
        }
    }

    /**
     * Fills sizeText with the item's byte size, formatted.
     */
    private void bindDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.sizeText != null && this.item != null) {
            this.sizeText.setText(StorageUtils.formatBytes(this.item.size));
        }
    }

    private void loadSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.item == null) {
            return;
        }
        // Unlike the grid cell, this always writes the time text, even when the duration is 0 or
        // less.
        bindSize(this.item.accessTime);
        // 时长未知时在后台读取
        if (this.item.accessTime <= 0) {
            // The duration is read off the main thread and cached in item.accessTime, so later
            // binds of the same item skip the read.
            Task.callInBackground(new Callable<Long>() {

                @Override
                public Long call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42304, new Class[0], Object.class);
                    return proxy.isSupported ? (Long) proxy.result : computeAccessTime();
                }

                public Long computeAccessTime() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42303, new Class[0], Long.class);
                    if (proxy.isSupported) {
                        return (Long) proxy.result;
                    }
                    // Checked again because the value may have been filled since the task was
                    // queued.
                    if (item != null && item.accessTime <= 0) {
                        item.accessTime = VideoDurationUtils.getVideoDuration(item.filePath);
                    }
                    return item.accessTime;
                }
            }).onSuccess(new Continuation<Long, Object>() {

                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42290, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    // onSuccess skips this when the background call throws. UI_THREAD_EXECUTOR
                    // runs it on the main thread.
                    bindSize(item.accessTime);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void bindSize(long videoTime) {
        if (PatchProxy.proxy(new Object[]{new Long(videoTime)}, this, changeQuickRedirect, false, 42266, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.desText == null || this.timeText == null) {
            return;
        }
        // desText has two lines: the modified date, shown only when the duration is known, then
        // the parent folder segment followed by "/". With a duration of 0 the text starts with
        // "\n" and the first line stays empty.
        StringBuilder info = new StringBuilder();
        if (videoTime > 0) {
            info.append(DateTimeUtils.formatDateShort(this.item.modifiedTime));
        }
        info.append("\n").append(TextUtils.concat(PathUtil.getParentLastSegment(this.item.filePath), "/"));
        this.timeText.setText(DateTimeUtils.formatDuration(videoTime));
        this.desText.setText(info);
    }

    private void bindName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.nameText.setText(this.item.title);
    }

    private void loadThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null || item == null) return;
        if (avatarImage == null) return;
        SoftReference<ImageView> imageRef = new SoftReference<>(avatarImage);
        try {
            // The arrow stays hidden until AudioCleanThumbCallback reports a successful load,
            // since the callback receives arrowImage.
            arrowImage.setVisibility(View.GONE);
            // checked is set by a failed load, so later binds show the fixed drawable and do not
            // retry. Any error here is swallowed.
            if (item.checked) {
                Glide.with(context).load(R.drawable.app_clear_top_bg).into(imageRef.get());
            } else {
                FileThumbnailLoader.loadFileThumbnail(context,
                        imageRef.get(),
                        item.filePath,
                        item.apkName,
                        new AudioCleanThumbCallback(arrowImage, item));
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42269, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.item_layout_audio_root && item != null && listener != null) {
            listener.onItemClick(item);
        }
        if (view.getId() == R.id.item_layout_audio_iv_check && item != null && listener != null) {
            listener.onCheckClick(item);
        }
    }

    /**
     * Bound to one item. On success it shows the view it was given. On failure it flags the item
     * so the next bind skips the loader.
     */
    public static class AudioCleanThumbCallback implements ImageLoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        SoftReference<ImageView> imageRef;
        JunkItem item;

        public AudioCleanThumbCallback(ImageView avatar, JunkItem item) {
            this.imageRef = new SoftReference<>(avatar);
            this.item = item;
        }

        @Override
        public void onLoadSucceeded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42289, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Nothing is shown if no view was given or the reference was cleared.
            if (imageRef == null || imageRef.get() == null) return;
            imageRef.get().setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadFailed() {
            if (item != null) {
                item.checked = true;
            }
        }
    }

    /**
     * Shared by the list and grid holders. onItemClick fires for the row or cell body,
     * onCheckClick for the check controls.
     */
    public interface ItemActionListener {
        void onItemClick(JunkItem item);

        void onCheckClick(JunkItem item);
    }
}

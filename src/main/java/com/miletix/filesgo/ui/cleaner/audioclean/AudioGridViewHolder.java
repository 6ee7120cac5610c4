package com.miletix.filesgo.ui.cleaner.audioclean;

import com.ads.sdk.BaseGroup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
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
 * Grid cell for one audio JunkItem. Taps on the check frame, the check icon and the root go to the
 * shared ItemActionListener.
 */
public class AudioGridViewHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView avatarImage;
    private TextView nameText;
    private TextView sizeText;
    private TextView timeText;
    private ImageView centerImage;
    private ImageView checkImage;
    private View priorityView;
    private ConstraintLayout rootLayout;
    private FrameLayout checkFrame;
    private JunkItem item;

    private final AudioCleanItemHolder.ItemActionListener listener;

    public AudioGridViewHolder(Context context, View itemView, AudioCleanItemHolder.ItemActionListener listener) {
        super(context, itemView);
        this.listener = listener;
        // With a null itemView no views are looked up and no taps are wired.
        if (itemView != null) {
            this.centerImage = itemView.findViewById(R.id.item_layout_audio_grid_ivcenter);
            this.nameText = itemView.findViewById(R.id.item_layout_audio_grid_tv_name);
            this.priorityView = itemView.findViewById(R.id.item_layout_audio_grid_pri);
            this.rootLayout = itemView.findViewById(R.id.item_layout_audio_grid_root);
            this.timeText = itemView.findViewById(R.id.item_layout_audio_grid_tv_time);
            this.avatarImage = itemView.findViewById(R.id.item_layout_audio_grid_ivavatar);
            this.sizeText = itemView.findViewById(R.id.item_layout_audio_grid_tv_size);
            this.checkFrame = itemView.findViewById(R.id.item_layout_audio_grid_checkfl);
            this.checkImage = itemView.findViewById(R.id.item_layout_audio_grid_iv_check);
            this.checkFrame.setOnClickListener(this);
            this.checkImage.setOnClickListener(this);
            this.rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup viewRubbishGroupHolder, BaseItem item, int secondaryPosition, int adapterPosition) {
        if (PatchProxy.proxy(new Object[]{viewRubbishGroupHolder, item, new Integer(secondaryPosition), new Integer(adapterPosition)}, this, changeQuickRedirect, false, 42308, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only JunkItem payloads are bound. Anything else leaves the cell showing what was bound
        // before.
        if (viewRubbishGroupHolder == null || item == null || !(item instanceof JunkItem)) {
            return;
        }
        this.item = (JunkItem) item;
        bindName();
        loadThumbnail();
        loadSize();
        bindFileSize();
        bindCheckState();
    }

    private void loadSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.item == null) {
            return;
        }
        // Shows a known duration at once. A value of 0 or less leaves the time text as it was.
        bindSize(this.item.accessTime);
        // 时长未知时在后台读取
        if (this.item.accessTime <= 0) {
            // The read runs off the main thread. Its result is stored in item.accessTime, so later
            // binds of the same item skip the read.
            Task.callInBackground(new Callable<Long>() {

                @Override
                public Long call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42306, new Class[0], Object.class);
                    return proxy.isSupported ? (Long) proxy.result : computeAccessTime();
                }

                public Long computeAccessTime() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42305, new Class[0], Long.class);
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
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42292, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    // onSuccess skips this when the background call throws. UI_THREAD_EXECUTOR
                    // runs it on the main thread, where the TextView may be touched.
                    bindSize(item.accessTime);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void bindSize(long videoTime) {
        if (PatchProxy.proxy(new Object[]{new Long(videoTime)}, this, changeQuickRedirect, false, 42311, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.timeText == null) {
            return;
        }
        // A zero or negative duration leaves the text unchanged.
        if (videoTime > 0) {
            timeText.setText(DateTimeUtils.formatDuration(videoTime));
        }
    }

    private void bindCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The marker is hidden first and shown only for state 102, so a recycled cell does not
        // keep it.
        priorityView.setVisibility(View.GONE);
        // A state other than 101, 102 or 103 leaves the check icon as it was.
        switch (item.selectState) {
            case 102:
                priorityView.setVisibility(View.VISIBLE);
                checkImage.setImageResource(R.drawable.checkbox_checked);
                break;
            case 101:
                checkImage.setImageResource(R.drawable.checkbox_grid_uncheck);
                break;
            case 103:
                checkImage.setImageResource(R.drawable.checkbox_partialchecked);
                break;
        }
    }

    private void bindFileSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.sizeText != null && this.item != null) {
            this.sizeText.setText(StorageUtils.formatBytes(this.item.size));
        }
    }

    private void bindName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.nameText != null) {
            this.nameText.setText(this.item.title);
        }
    }

    private void loadThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null || item == null) return;
        if (avatarImage == null) return;
        SoftReference<ImageView> imageRef = new SoftReference<>(avatarImage);
        // The center image stays hidden until GridImageCallback reports a successful load.
        centerImage.setVisibility(View.GONE);
        // Any error while loading is swallowed, and the cell keeps its current image.
        try {
            // checked is set by a failed load, so later binds go straight to the error drawable
            // and do not retry.
            if (item.checked) {
                Glide.with(context).load(R.drawable.pic_grid_audioclean_error).into(imageRef.get());
            } else {
                FileThumbnailLoader.loadRoundedThumbnail(context,
                        imageRef.get(),
                        item.filePath,
                        item.apkName,
                        new GridImageCallback(centerImage, item),
                        R.drawable.pic_grid_audioclean_place,
                        R.drawable.pic_grid_audioclean_error);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42314, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The check frame and the check icon both toggle selection, while the root opens the item.
        // Taps before the first bind are ignored.
        if (view.getId() == R.id.item_layout_audio_grid_iv_check && item != null && listener != null) {
            listener.onCheckClick(item);
        }
        if (view.getId() == R.id.item_layout_audio_grid_checkfl && item != null && listener != null) {
            listener.onCheckClick(item);
        }
        if (view.getId() == R.id.item_layout_audio_grid_root && item != null && listener != null) {
            listener.onItemClick(item);
        }
    }

    /**
     * Bound to one item. On success it shows the view it was given, here centerImage. On failure
     * it flags the item so the next bind uses the error drawable.
     */
    public static class GridImageCallback implements ImageLoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        SoftReference<ImageView> imageRef;
        JunkItem item;

        public GridImageCallback(ImageView avatar, JunkItem item) {
            this.imageRef = new SoftReference<>(avatar);
            this.item = item;
        }

        @Override
        public void onLoadSucceeded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42316, new Class[0], Void.TYPE).isSupported) {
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

}

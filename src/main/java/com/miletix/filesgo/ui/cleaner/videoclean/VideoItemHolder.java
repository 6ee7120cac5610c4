package com.miletix.filesgo.ui.cleaner.videoclean;

import com.ads.sdk.BaseItem;

import com.ads.sdk.BaseGroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.ads.sdk.ListItem;
import com.ads.sdk.VideoDurationUtils;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.audioclean.AudioCleanItemHolder;
import com.miletix.filesgo.ui.cleaner.image.ImageItemHolder;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.concurrent.Callable;

/**
 * Binds one video entry of the sticky list. Views are looked up only when itemView is non-null, so
 * every view field stays null on a null itemView.
 */
public class VideoItemHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageItemHolder.ItemActionListener listener;
    private final int mode;

    public VideoItemHolder(Context context, View itemView, ImageItemHolder.ItemActionListener listener, int mode) {
        super(context, itemView);
        this.listener = listener;
        this.mode = mode;
        if (itemView != null) {
            arrowView = itemView.findViewById(R.id.item_layout_video_iv_arrow);
            rootView = itemView.findViewById(R.id.item_layout_video_root);

            avatarView = itemView.findViewById(R.id.item_layout_video_iv_avatar);
            avatarView.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));

            nameView = itemView.findViewById(R.id.item_layout_video_tv_name);
            timeView = itemView.findViewById(R.id.item_layout_video_tv_time);
            desView = itemView.findViewById(R.id.item_layout_video_tv_des);

            sizeView = itemView.findViewById(R.id.item_layout_video_tv_size);

            checkView = itemView.findViewById(R.id.item_layout_video_iv_check);
            checkView.setOnClickListener(this);

            rootView.setOnClickListener(this);
        }
    }


    private View rootView;
    private ImageView arrowView;
    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView desView;
    private TextView sizeView;
    private ImageView checkView;
    private JunkItem item;

    @Override
    public void bind(BaseGroup header, BaseItem item, int posInFlat, int depth) {
        // Returns early when a hot patch handles the call, or when the header is null or the row
        // is not a JunkItem, so item keeps the last bound value.
        if (PatchProxy.proxy(new Object[]{header, item, new Integer(posInFlat), new Integer(depth)}, this, changeQuickRedirect, false, 42345, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || header == null || item == null || !(item instanceof JunkItem)) {
            return;
        }
        this.item = (JunkItem) item;

        loadThumbnail();
        updateName();
        loadAvatar();
        updateSize();
        updateCheckState();
    }

    private void updateCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mode 3 hides the checkbox but the icon is still updated below, so the checkbox stays
        // hidden only as long as mode is 3.
        if (this.mode == 3) {
            this.checkView.setVisibility(View.GONE);
        }
        // 101: unchecked, 102: checked, 103: partially checked
        switch (this.item.selectState) {
            case 101:
                rootView.setSelected(false);
                checkView.setImageResource(R.drawable.checkbox_unchecked);
                break;
            case 102:
                rootView.setSelected(true);
                checkView.setImageResource(R.drawable.checkbox_checked);
                break;
            // The partial state leaves rootView's selected flag as it was, so a recycled row keeps
            // the highlight from its previous binding.
            case 103:
                checkView.setImageResource(R.drawable.checkbox_partialchecked);
                break;
            default:
                break;
        }
    }

    private void updateSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sizeView != null && item != null) {
            sizeView.setText(StorageUtils.formatBytes(item.size));
        }
    }

    private void loadAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42348, new Class[0], Void.TYPE).isSupported || item == null) {
            return;
        }
        // Shows the cached value at once, so a recycled row never keeps the previous file's
        // duration while the background read runs.
        updateTimeAndDes(item.accessTime);
        // A value of 0 or less means not loaded yet. The duration is read off the UI thread and
        // written back into item.accessTime, so later binds skip the read.
        if (item.accessTime <= 0L) {
            Task.callInBackground(new Callable<Long>() {

                @Override
                public Long call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42384, new Class[0], Object.class);
                    return proxy.isSupported ? (Long) proxy.result : loadAccessTime();
                }

                public Long loadAccessTime() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42383, new Class[0], Long.class);
                    if (proxy.isSupported) {
                        return (Long) proxy.result;
                    }
                    // Checks again because another bind of the same item may have filled the value
                    // in the meantime.
                    if (item != null && item.accessTime <= 0) {
                        item.accessTime = VideoDurationUtils.getVideoDuration(item.filePath);
                    }
                    return item.accessTime;
                }
            }).onSuccess(new Continuation<Long, Object>() {

                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult proxyThen = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42365, new Class[]{Task.class}, Object.class);
                    if (proxyThen.isSupported) {
                        return proxyThen.result;
                    }
                    // Reads this.item on the UI thread. If the holder was rebound to another row
                    // meanwhile, that row is refreshed rather than the one that was loaded.
                    updateTimeAndDes(item.accessTime);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * The parameter is the play time shown in timeView. The modified date appears only when it is
     * positive, but the parent folder line is always added.
     */
    private void updateTimeAndDes(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 42349, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (desView == null || timeView == null) {
            return;
        }
        StringBuilder sbb = new StringBuilder();
        if (duration > 0) {
            sbb.append(DateTimeUtils.formatDateShort(item.modifiedTime));
        }

        // Adds the parent folder's last path segment plus a slash as the second line, for example
        // "\nCamera/".
        sbb.append("\n")
                .append(TextUtils.concat(PathUtil.getParentLastSegment(item.filePath), "/"));

        timeView.setText(DateTimeUtils.formatDuration(duration));
        desView.setText(sbb);
    }

    private void updateName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        nameView.setText(item.title);
    }

    private void loadThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null || item == null || avatarView == null || arrowView == null) {
            return;
        }
        // The arrow starts hidden; the thumbnail callback gets it along with the item and may
        // change it after loading.
        arrowView.setVisibility(View.GONE);
        // Checked items show a fixed error image instead of decoding the video frame.
        if (!item.checked) {
            FileThumbnailLoader.loadVideoThumbnail(context, avatarView, item
                    .filePath, item.apkName, new AudioCleanItemHolder.AudioCleanThumbCallback(arrowView, item),
                    R.drawable.pic_grid_videoclean_place, R.drawable.pic_grid_videoclean_error);
        } else {
            Glide.with(context).load(Integer.valueOf(R.drawable.pic_list_video_error)).into(avatarView);

        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42352, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Separate ids send row taps and checkbox taps to different listener methods.
        if (v.getId() == R.id.item_layout_video_root) {
            if (item != null && listener != null) {
                listener.onItemClick(item);
            }
        }

        if (v.getId() == R.id.item_layout_video_iv_check) {
            if (item != null && listener != null) {
                listener.onCheckClick(item);
            }
        }
    }
}

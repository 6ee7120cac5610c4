package com.miletix.filesgo.ui.cleaner.duplicateclean;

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
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.ExtensionSets;
import com.ads.sdk.ListItem;
import com.ads.sdk.VideoDurationUtils;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * List row for one group of duplicate files. It shows the same data as the grid cell, but marks
 * selection through itemRoot.setSelected and uses fixed text colours.
 */
public class DuplicateListViewHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView dateText;
    private RoundedImageView imageIcon;
    private JunkItem item;
    private final ItemActionListener listener;
    private RoundedImageView otherIcon;
    private View itemRoot;
    private TextView sizeText;
    private TextView nameText;
    private View playView;
    private TextView durationText;
    private TextView minCountText;
    private TextView countText;
    /**
     * Always false and never read in this class.
     */
    private final boolean checkable = false;
    private int selectedCount = 0;
    private ImageView checkImage;
    private ImageView iconImage;

    /**
     * A null itemView leaves every view field null, and bind would then throw on the unguarded
     * view calls.
     */
    public DuplicateListViewHolder(Context context, View itemView, ItemActionListener listener) {
        super(context, itemView);
        this.listener = listener;
        if (itemView != null) {
            itemRoot = itemView.findViewById(R.id.item_root);
            otherIcon = itemView.findViewById(R.id.item_other_icon);
            imageIcon = itemView.findViewById(R.id.item_image_icon);
            imageIcon.setCornerRadius(DeviceUtils.dp2px(context, 4));
            otherIcon.setCornerRadius(DeviceUtils.dp2px(context, 4));
            durationText = itemView.findViewById(R.id.item_duration);
            nameText = itemView.findViewById(R.id.item_name);
            dateText = itemView.findViewById(R.id.item_date);
            playView = itemView.findViewById(R.id.item_play);
            minCountText = itemView.findViewById(R.id.item_min_count);
            countText = itemView.findViewById(R.id.item_count);
            sizeText = itemView.findViewById(R.id.item_size);
            checkImage = itemView.findViewById(R.id.item_check);
            iconImage = itemView.findViewById(R.id.item_iv_icon);

            checkImage.setOnClickListener(this);
            itemRoot.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup viewHolder, BaseItem item, int i, int posInChild) {
        if (PatchProxy.proxy(new Object[]{viewHolder, item, new Integer(i), new Integer(posInChild)}, this, changeQuickRedirect, false, 42116, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || viewHolder == null || item == null || !(item instanceof JunkItem)) {
            return;
        }

        // Keep updateSelectionState before updateCountText: the count text depends on
        // selectedCount and the group state set there.
        this.item = (JunkItem) item;
        bindImage();
        bindNameAndIcon();
        updateDateText();
        updateSizeText();
        updateSelectionState();
        updateCountText();
    }

    /**
     * Derives the group's state from its children (102 if any child is selected, 101 if none) and
     * writes it back to item.selectState.
     */
    private void updateSelectionState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedCount = 0;
        // selectedCount is reset before this early return, so a group without children counts as
        // nothing selected. The group's selectState is not touched.
        if (item == null || item.children == null) {
            return;
        }
        // select state 102 means selected, 101 means not selected
        for (JunkItem o : item.children) {
            if (o.selectState == 102) {
                selectedCount++;
            }
        }
        if (selectedCount == 0) {
            checkImage.setImageResource(R.drawable.checkbox_unchecked);
            item.selectState = 101;
            itemRoot.setSelected(false);
        } else {
            checkImage.setImageResource(R.drawable.checkbox_checked);
            item.selectState = 102;
            // The row's selected state drives any state-list background on itemRoot.
            itemRoot.setSelected(true);
        }

        // When every copy is selected, the red checkbox replaces the plain checked one.
        if (selectedCount == item.children.size()) {

            checkImage.setImageResource(R.drawable.checkbox_checked_red);

        }
    }

    private void updateSizeText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42118, new Class[0], Void.TYPE).isSupported || sizeText == null || item == null || item.children==null || item.children.size()<=0) {
            return;
        }
        // Total size of the group, assuming every copy matches the first child's size. For
        // example, 4 copies of 500 bytes show 2,000 bytes.
        long size = item.children.size()*item.children.get(0).size;
        sizeText.setText(StorageUtils.formatBytes(size));
    }

    private void updateDateText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42119, new Class[0], Void.TYPE).isSupported || dateText == null || item == null) {
            return;
        }
        // The list uses the short date format, while the grid uses the long one.
        dateText.setText(DateTimeUtils.formatDateShort(item.modifiedTime));
    }

    /**
     * Shows the cached duration now and fetches it in the background only when it is <= 0. The
     * result is cached in item.accessTime, so later binds skip the load.
     */
    private void refreshAccessTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42120, new Class[0], Void.TYPE).isSupported
                || item == null) {
            return;
        }
        setDurationText(item.accessTime);
        if (item.accessTime <= 0) {
            Task.callInBackground(new Callable() {


                public Object call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42095, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    return loadDuration();
                }

                public Long loadDuration() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42094, new Class[0], Long.class);
                    if (result.isSupported) {
                        return (Long) result.result;
                    }
                    if (item != null && item.accessTime <= 0) {
                        item.accessTime = VideoDurationUtils.getVideoDuration(item.filePath);
                    }
                    return item.accessTime;
                }
            }).onSuccess(new Continuation<Long, Object>() {

                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42110, new Class[]{Task.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    // Uses whatever item the holder holds when the task finishes, which may differ
                    // from the one that was loaded.
                    setDurationText(item.accessTime);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void setDurationText(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 42121, new Class[]{Long.TYPE}, Void.TYPE).isSupported || durationText == null) {
            return;
        }
        durationText.setText(DateTimeUtils.formatDuration(duration));
    }


    private void bindNameAndIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42122, new Class[0], Void.TYPE).isSupported || nameText == null || item == null) {
            return;
        }
        int iconRes = FileThumbnailLoader.getFileIconResId(item.filePath);
        iconImage.setImageResource(iconRes);
        nameText.setText(item.title);
    }

    private void updateCountText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countText != null && item != null && item.children != null) {
            // 101 shows the total number of copies. Otherwise the text shows the selected count,
            // using the singular string for 1 and the plural string otherwise.
            if (item.selectState == 101) {
                countText.setText(String.format(Locale.US, context.getResources().getString(R.string.string_x_duplicate_files),
                        "" + item.children.size()));
            } else if (selectedCount == 1) {
                countText.setText(String.format(Locale.US, context.getResources().getString(R.string.x_duplicate_selected),
                        "" + selectedCount));
            } else {
                countText.setText(String.format(Locale.US, context.getResources().getString(R.string.x_duplicates_selected),
                        "" + selectedCount));

            }
        }
        // Unlike countText above, this line runs even when item or children is null.
        minCountText.setText("" + item.children.size());
    }

    /**
     * Images and videos get a Glide thumbnail sized to the qb_px_60 dimension, and everything else
     * gets the file-type icon. Unlike the grid, this has no PDF preview and no try/catch.
     */
    private void bindImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String path = item.filePath;
        String extension = PathUtil.getExtension(path);
        String category = ExtensionSets.getMimeType(extension);
        if (context != null && item != null) {
            if (imageIcon != null) {
                if (otherIcon != null) {
                    if (ExtensionSets.isImageMimeType(category) || ExtensionSets.isVideoMimeType(category)) {
                        otherIcon.setVisibility(View.GONE);
                        imageIcon.setVisibility(View.VISIBLE);
                        int dim = context.getResources().getDimensionPixelSize(R.dimen.qb_px_60);
                        (Glide.with(context).load(item.filePath).override(dim, dim)).into(imageIcon);
                    } else {
                        imageIcon.setVisibility(View.GONE);
                        otherIcon.setVisibility(View.VISIBLE);
                        FileThumbnailLoader.loadFileThumbnail(context, otherIcon, item.filePath, item.apkName, 0);
                    }
                }
            }
        }
        // Only video shows the play badge and duration here. Audio rows keep both hidden.
        if (ExtensionSets.isVideoMimeType(category)) {
            playView.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            refreshAccessTime();
        } else {
            playView.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42125, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The row and checkbox clicks go to separate listener callbacks, and each fires only when
        // an item is bound.
        if (v.getId() == R.id.item_root && item != null && listener != null) {
            listener.onItemClick(item);
        }
        if (v.getId() == R.id.item_check && item != null && listener != null) {
            listener.onCheckClick(item);
        }
    }

    /**
     * Receives clicks from both holders. The group JunkItem is passed in, not an individual copy.
     */
    public interface ItemActionListener {
        void onItemClick(JunkItem item);

        void onCheckClick(JunkItem item);
    }
}

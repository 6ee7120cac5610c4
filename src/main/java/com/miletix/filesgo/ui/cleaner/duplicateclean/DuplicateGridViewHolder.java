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

import com.zenlenix.glidemodel.PdfThumbnailLoader;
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

import java.lang.ref.SoftReference;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Grid cell for one group of duplicate files. The bound JunkItem is the group, and its children
 * are the copies. Root and checkbox clicks are forwarded to the shared
 * DuplicateListViewHolder.ItemActionListener.
 */
public class DuplicateGridViewHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View selectView;
    private TextView dateText;
    private RoundedImageView imageIcon;
    private JunkItem item;
    private final DuplicateListViewHolder.ItemActionListener listener;
    private RoundedImageView otherIcon;

    private View itemRoot;
    private TextView sizeText;
    private TextView nameText;
    private View bgView;
    private View playView;
    private TextView durationText;
    private TextView minCountText;
    private TextView countText;

    private ImageView checkImage;

    private ImageView iconImage;
    /**
     * A null itemView leaves every view field null. Later binds would then throw from the
     * unguarded view calls, so callers must pass an inflated view.
     */
    public DuplicateGridViewHolder(Context context, View itemView,DuplicateListViewHolder.ItemActionListener listener) {
        super(context, itemView);
        this.listener = listener;
        if(itemView!=null) {
            itemRoot = itemView.findViewById(R.id.item_root);
            selectView = itemView.findViewById(R.id.select);

            playView = itemView.findViewById(R.id.item_play);
            dateText = itemView.findViewById(R.id.item_date);
            bgView = itemView.findViewById(R.id.bg);
            imageIcon = itemView.findViewById(R.id.item_image_icon);
            otherIcon = itemView.findViewById(R.id.item_other_icon);
            otherIcon.setCornerRadius(DeviceUtils.dp2px(context, 4));
            imageIcon.setCornerRadius(DeviceUtils.dp2px(context, 4));
            sizeText = itemView.findViewById(R.id.item_size);
            nameText = itemView.findViewById(R.id.item_name);
            minCountText = itemView.findViewById(R.id.item_min_count);
            countText =  itemView.findViewById(R.id.item_count);
            durationText = itemView.findViewById(R.id.item_duration);
            checkImage = itemView.findViewById(R.id.item_check);
            iconImage = itemView.findViewById(R.id.item_iv_icon);

            checkImage.setOnClickListener(this);
            itemRoot.setOnClickListener(this);

        }
    }

    @Override
    public void bind(BaseGroup viewHolder, BaseItem item, int position, int posInChild) {
        // A bind with a non-JunkItem or null item returns early and keeps the previous item. The
        // cell then still shows the last group it held.
        if (PatchProxy.proxy(new Object[]{viewHolder, item, new Integer(position), new Integer(posInChild)}, this, changeQuickRedirect, false, 42034, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || viewHolder == null || item == null || !(item instanceof JunkItem)) {
            return;
        }
        this.item = (JunkItem) item;
        // Order matters: updateCountText reads selectedCount and item.selectState, which
        // updateSelectionState sets, so those two must stay last.
        bindImage();
        bindNameAndIcon();
        updateDateText();
        updateSizeText();
        updateSelectionState();
        updateCountText();
    }

    private int selectedCount = 0;
    /**
     * Recomputes the group's state from its children. Selecting any child marks the group as 102,
     * and selecting none marks it 101. This writes item.selectState on the shared model, not just
     * on the view.
     */
    private void updateSelectionState(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedCount = 0;
        // select state 102 means selected, 101 means not selected
        for (JunkItem o : item.children) {
            if(o.selectState == 102){
                selectedCount++;
            }
        }
        if(selectedCount == 0) {
            checkImage.setImageResource(R.drawable.checkbox_grid_uncheck);
            selectView.setVisibility(View.GONE);
            item.selectState = 101;

        }
        else {
            checkImage.setImageResource(R.drawable.checkbox_checked);
            selectView.setVisibility(View.VISIBLE);
            item.selectState = 102;
            // Text colours are set only on the selected path. A cell that becomes unselected keeps
            // whatever colour bindImage last set.
            sizeText.setTextColor(context.getResources().getColor(R.color.white));
            durationText.setTextColor(context.getResources().getColor(R.color.white));
        }

        // When every copy is selected, this overrides the checked image with the red variant. An
        // empty group never reaches it, because 0 == 0 only after the unchecked branch has run; in
        // that case the red image also replaces the unchecked one.
        if(selectedCount == item.children.size()){
            checkImage.setImageResource(R.drawable.checkbox_checked_red);
        }
    }

    private void updateSizeText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42036, new Class[0], Void.TYPE).isSupported || sizeText == null || item == null || item.children==null || item.children.size()<=0) {
            return;
        }
        // Assumes all copies share the first child's size, so this is the total space the group
        // takes. For example, 3 copies of 2,000,000 bytes show 6,000,000 bytes. The int multiplied
        // by the long field is computed as a long.
        long size = item.children.size()*item.children.get(0).size;
        sizeText.setText(StorageUtils.formatBytes(size));
    }
    private void updateDateText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42037, new Class[0], Void.TYPE).isSupported || dateText == null || item == null) {
            return;
        }
        dateText.setText(DateTimeUtils.formatDateLong(item.modifiedTime));
    }
    /**
     * Shows the cached duration at once. If it is not yet known (<= 0), it loads the duration off
     * the UI thread, stores it back in item.accessTime and redraws on the UI thread.
     */
    private void refreshAccessTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42038, new Class[0], Void.TYPE).isSupported || item == null) {
            return;
        }
        setDurationText(item.accessTime);
        if (item.accessTime <= 0) {
            Task.callInBackground(new Callable() {

                public Object call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42107, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    return loadDuration();
                }

                public Long loadDuration() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42106, new Class[0], Long.class);
                    if (result.isSupported) {
                        return (Long) result.result;
                    }
                    // The check runs again because another bind may already have filled in the
                    // value.
                    if (item != null && item.accessTime <= 0) {
                        item.accessTime = VideoDurationUtils.getVideoDuration(item.filePath);
                    }
                    return item.accessTime;
                }
            }).onSuccess(new Continuation<Long, Object>() {

                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42127, new Class[]{Task.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    // This reads the holder's current item, not the one the load started for. If
                    // the cell was rebound meanwhile, it shows the new item's cached value.
                    setDurationText(item.accessTime);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void setDurationText(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 42039, new Class[]{Long.TYPE}, Void.TYPE).isSupported || durationText == null) {
            return;
        }
        durationText.setText(DateTimeUtils.formatDuration(duration));
    }

    private void bindNameAndIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42040, new Class[0], Void.TYPE).isSupported || nameText == null || item == null) {
            return;
        }
        int iconRes = FileThumbnailLoader.getFileIconResId(item.filePath);
        iconImage.setImageResource(iconRes);
        nameText.setText(item.title);
    }
    private void updateCountText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The count text is skipped when children is null, but minCountText below is not guarded.
        if (countText != null && item != null && item.children != null) {
            // 101 means no copy is selected, so the text shows the group size. Otherwise it shows
            // the selected count, choosing the singular string for exactly one.
            if(item.selectState == 101){
                countText.setText(String.format(Locale.US, context.getResources().getString(R.string.string_x_duplicate_files),
                        "" + item.children.size()));
            }else if(selectedCount == 1) {
                countText.setText(String.format(Locale.US, context.getResources().getString(R.string.x_duplicate_selected),
                        "" + selectedCount));
            }else{
                countText.setText(String.format(Locale.US, context.getResources().getString(R.string.x_duplicates_selected),
                        "" + selectedCount));
            }
        }
        minCountText.setText(""+item.children.size());
    }
    /**
     * Picks the thumbnail by file category. Images and videos load through Glide at 120x120, PDFs
     * render their first page with a default PDF drawable, and other types show a file icon with
     * grey text.
     */
    private void bindImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String path = item.filePath;
        String extension = PathUtil.getExtension(path);
        String category = ExtensionSets.getMimeType(extension);
        // Any exception in this block is swallowed, so a failure can leave visibility and text
        // colour half-updated from a previous bind.
        try {
            // Glide receives the view through this reference. If the reference has already been
            // cleared, get() passes null.
            final SoftReference<ImageView> mThumbImgViewRef = new SoftReference(imageIcon);

            if (context != null && item != null) {
                if (imageIcon != null) {
                    if (otherIcon != null) {
                        if (ExtensionSets.isImageMimeType(category) || ExtensionSets.isVideoMimeType(category)) {
                            otherIcon.setVisibility(View.GONE);
                            imageIcon.setVisibility(View.VISIBLE);
                            sizeText.setTextColor(context.getResources().getColor(R.color.white));
                            durationText.setTextColor(context.getResources().getColor(R.color.white));
                            (Glide.with(context).load(item.filePath).override(120, 120)).into(mThumbImgViewRef.get());
                        }else{

                            if(ExtensionSets.isPdf(extension)) {
                                otherIcon.setVisibility(View.GONE);
                                imageIcon.setVisibility(View.VISIBLE);
                                sizeText.setTextColor(context.getResources().getColor(R.color.white));
                                durationText.setTextColor(context.getResources().getColor(R.color.white));

                                PdfThumbnailLoader.PdfFileModel pdfModel = new PdfThumbnailLoader.PdfFileModel(context, item.filePath);
                                (((Glide.with(context).load(pdfModel).centerCrop()).placeholder(R.drawable.ic_default_grid_pdf)).error(R.drawable.ic_default_grid_pdf)).into(mThumbImgViewRef.get());

                            }else {
                                imageIcon.setVisibility(View.GONE);
                                otherIcon.setVisibility(View.VISIBLE);
                                sizeText.setTextColor(context.getResources().getColor(R.color.color_grid_text_grey));
                                durationText.setTextColor(context.getResources().getColor(R.color.color_grid_text_grey));
                                FileThumbnailLoader.loadFileThumbnail(context,otherIcon, item.filePath, item.apkName, 120);
                            }
                        }
                    }
                }
            }


            // Audio as well as video shows the play badge and a duration in the grid; the list
            // holder does this for video only.
            if (ExtensionSets.isVideoMimeType(category) || ExtensionSets.isAudioMimeType(category)) {
                playView.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                refreshAccessTime();
            }else {
                playView.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42043, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both checks use separate ifs on the view id, so each click fires at most one callback.
        if(v.getId() == R.id.item_root && item!= null && listener!=null){
            listener.onItemClick(item);
        }
        if(v.getId() == R.id.item_check && item!= null && listener!=null){
            listener.onCheckClick(item);
        }
    }
}

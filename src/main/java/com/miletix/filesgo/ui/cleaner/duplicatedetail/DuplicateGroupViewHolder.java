package com.miletix.filesgo.ui.cleaner.duplicatedetail;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.glidemodel.PdfThumbnailLoader;
import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.ads.sdk.ExtensionSets;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class DuplicateGroupViewHolder extends RemovableViewHolder implements View.OnClickListener {

    public interface GroupActionListener {
        void onSelectClick();

        void onIconClick(CountProvider data);

        boolean isSelected();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private DuplicateGroup item;
    private final GroupActionListener listener3;

    private final TextView selectView;
    private final TextView countView;
    private final TextView sizeView;
    private final TextView nameView;
    private final View playView;
    private final RoundedImageView imageIconView;
    private final RoundedImageView otherIconView;

    private final boolean selectable = false;

    private final Context context;

    public DuplicateGroupViewHolder(Context context, View itemView, GroupActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener3 = listener;
        selectView = itemView.findViewById(R.id.select);
        countView = itemView.findViewById(R.id.count);
        sizeView = itemView.findViewById(R.id.size);
        nameView = itemView.findViewById(R.id.name);
        playView = itemView.findViewById(R.id.item_play);
        imageIconView = itemView.findViewById(R.id.item_image_icon);
        otherIconView = itemView.findViewById(R.id.item_other_icon);
        otherIconView.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
        imageIconView.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
        imageIconView.setOnClickListener(this);
        otherIconView.setOnClickListener(this);
        selectView.setOnClickListener(this);
    }

    @Override
    public void bind(CountProvider data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41622, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(data);
        // Data that is not a DuplicateGroup leaves the previous group's views and item in place.
        if (data != null && data instanceof DuplicateGroup) {
            item = (DuplicateGroup) data;
            countView.setText(String.format(Locale.US, context.getResources().getString(R.string.string_x_duplicate_files), item.count + ""));
            sizeView.setText(StorageUtils.formatBytes(item.totalSize));
            nameView.setText(item.title);
            // The group's selectState is overwritten on every bind from the listener, so the
            // listener is the source of truth: 102 when selected, 101 otherwise, with the button
            // offering the opposite action.
            if (listener3 != null && listener3.isSelected()) {
                item.selectionState = 102;
                selectView.setText(context.getResources().getString(R.string.string_unselect));
            } else {
                item.selectionState = 101;
                selectView.setText(context.getResources().getString(R.string.string_auto_select));
            }
            loadThumbnail();
        }
    }

    private void loadThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // item.path is read before the null check below, so binding with no group set throws here.
        String extension = PathUtil.getExtension(item.path);
        String normalized = ExtensionSets.normalizeExtension(extension);
        if (context != null && item != null && imageIconView != null && otherIconView != null) {
            // Images and videos show in the image icon at 120x120 through Glide; the other icon is
            // hidden so only one is visible.
            if (ExtensionSets.isImage(normalized) || ExtensionSets.isVideo(normalized)) {
                otherIconView.setVisibility(View.GONE);
                imageIconView.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.path).override(120, 120).into(imageIconView);
            } else if (ExtensionSets.isPdf(extension)) {
                otherIconView.setVisibility(View.GONE);
                imageIconView.setVisibility(View.VISIBLE);
                PdfThumbnailLoader.PdfFileModel model = new PdfThumbnailLoader.PdfFileModel(context, item.path);
                // The PDF default drawable is set as both placeholder and error image, so a failed
                // render still shows a PDF icon.
                Glide.with(context).load(model).centerCrop().placeholder(R.drawable.ic_default_grid_pdf).error(R.drawable.ic_default_grid_pdf).into(imageIconView);
            } else {
                imageIconView.setVisibility(View.GONE);
                otherIconView.setVisibility(View.VISIBLE);
                FileThumbnailLoader.loadFileThumbnail(context, otherIconView, item.path, item.summary, 120);
            }
        }
        // The play overlay is set outside the null guard, so it updates even when no thumbnail is
        // loaded; it shows for video and audio.
        if (ExtensionSets.isVideo(normalized) || ExtensionSets.isAudio(normalized)) {
            playView.setVisibility(View.VISIBLE);
        } else {
            playView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41624, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_image_icon:
            case R.id.item_other_icon:
                if (listener3 != null) {
                    // Both icon views report the same group; item may be null before the first
                    // valid bind.
                    listener3.onIconClick(item);
                }
                break;
            case R.id.select:
                if (listener3 != null) {
                    listener3.onSelectClick();
                }
                break;
        }
    }
}

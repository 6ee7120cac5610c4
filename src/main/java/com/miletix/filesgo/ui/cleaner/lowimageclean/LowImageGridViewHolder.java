package com.miletix.filesgo.ui.cleaner.lowimageclean;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseItem;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.lang.ref.SoftReference;

public class LowImageGridViewHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    private View priorityView;
    private RelativeLayout rootLayout;
    private ImageView avatarView;
    private TextView sizeText;
    private ImageView checkIcon;
    private FrameLayout checkFrame;
    private JunkItem item;
    private final LowImageItemHolder.OnItemActionListener listener;

    public LowImageGridViewHolder(Context context, View itemView, LowImageItemHolder.OnItemActionListener callback) {
        // The view lookups are skipped on a null itemView, which leaves every field null; bind
        // then still runs and updateCheckState would hit a null view.
        super(context, itemView);
        listener = callback;
        if(itemView != null) {
            priorityView = itemView.findViewById(R.id.item_layout_low_image_grid_pri);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout_low_image_grid_root);
            avatarView = (ImageView) itemView.findViewById(R.id.item_layout_low_image_grid_ivavatar);
            sizeText = (TextView) itemView.findViewById(R.id.item_layout_low_image_grid_tv_size);
            checkFrame = (FrameLayout) itemView.findViewById(R.id.item_layout_low_image_grid_checkfl);
            checkIcon = (ImageView) itemView.findViewById(R.id.item_layout_low_image_grid_iv_check);
            checkFrame.setOnClickListener(this);
            checkIcon.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
        }
    }

    private void bindSize() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42586, new Class[0], Void.TYPE).isSupported) {
            // A null sizeText or item skips the text, so the old size stays in a recycled view.
            if(sizeText != null && item != null) {
                sizeText.setText(StorageUtils.formatBytes(item.size));
            }
        }
    }

    @Override
    public void bind(BaseGroup group, BaseItem item, int groupPosition, int itemPosition) {
        if(!PatchProxy.proxy(new Object[]{group, item, Integer.valueOf(groupPosition), Integer.valueOf(itemPosition)}, this, changeQuickRedirect, false, 42587, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if(group != null && item != null) {
                // A non-JunkItem leaves this.item unchanged, so the row keeps its previous
                // binding.
                if(item instanceof JunkItem) {
                    this.item = (JunkItem) item;
                    loadThumbnail();
                    bindSize();
                    updateCheckState();
                }

            }
        }
    }

    private void updateCheckState() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42588, new Class[0], Void.TYPE).isSupported) {
            // The priority overlay is hidden first and shown only for the checked state, so a
            // recycled view never keeps a stale overlay.
            priorityView.setVisibility(View.GONE);
            // 101 unchecked, 102 checked, 103 partially checked
            switch(this.item.selectState) {
                case 101:
                    this.checkIcon.setImageResource(R.drawable.checkbox_grid_uncheck);
                    break;
                case 102:
                    this.priorityView.setVisibility(View.VISIBLE);
                    this.checkIcon.setImageResource(R.drawable.checkbox_checked);
                    break;
                case 103:
                    this.checkIcon.setImageResource(R.drawable.checkbox_partialchecked);
            }

        }
    }

    private void loadThumbnail() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42589, new Class[0], Void.TYPE).isSupported) {
            if(this.context != null && this.item != null && this.avatarView != null) {
                // The view is reached through a SoftReference, so get() can give null if it was
                // collected; the catch below absorbs any error that follows.
                SoftReference iconRef = new SoftReference(this.avatarView);

                try {
                    (((Glide.with(this.context).load(this.item.filePath).placeholder(R.drawable.ic_default_list_lowimage)).error(R.drawable.ic_default_list_lowimage)).centerCrop()).into((ImageView) iconRef.get());
                } catch (Throwable e) {
                    // Thumbnail loading failures are ignored
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        if(!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42590, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The check icon and the check frame both toggle selection; a tap on either gives one
            // toggle, as long as the event goes to a single view.
            if(v.getId() == R.id.item_layout_low_image_grid_iv_check && this.item != null && this.listener != null) {
                this.listener.onCheckClick(this.item);
            }

            if(v.getId() == R.id.item_layout_low_image_grid_checkfl && this.item != null && this.listener != null) {
                this.listener.onCheckClick(this.item);
            }

            if(v.getId() == R.id.item_layout_low_image_grid_root && this.item != null && this.listener != null) {
                this.listener.onItemClick(this.item);
            }

        }
    }
}

package com.ads.sdk;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.glidemodel.InstalledAppIconFetcher;
import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Child row of the uninstall list: shows one JunkItem's icon, title, description, size and check
 * state, and forwards row and checkbox taps to the listener.
 */
public class UninstallChildHolder extends ChildViewHolder implements View.OnClickListener {
    /**
     * Robust patch hook: every method first asks PatchProxy, and if a patch handles the call the
     * original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout rootLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView checkView;
    private TextView sizeView;
    private JunkItem item;
    private final UninstallChildListener listener;

    public interface UninstallChildListener {
        void onRootClick(UninstallChildHolder holder, JunkItem item);

        void onCheckClick(UninstallChildHolder holder, JunkItem item);
    }

    /**
     * A null itemView leaves every view field null, so bind must not be reached for such a holder.
     */
    public UninstallChildHolder(Context context, View itemView, UninstallChildListener listener) {
        super(context, itemView);
        this.listener = listener;
        if (itemView != null) {
            rootLayout = itemView.findViewById(R.id.item_layout_uninstall_child_root);
            titleView = itemView.findViewById(R.id.item_layout_uninstall_child_title);
            descView = itemView.findViewById(R.id.item_layout_uninstall_child_des);
            sizeView = itemView.findViewById(R.id.item_layout_uninstall_child_size);
            iconView = itemView.findViewById(R.id.item_layout_uninstall_child_iv);
            checkView = itemView.findViewById(R.id.item_layout_uninstall_child_check);

            // Both the checkbox and the whole row share this holder as click listener; onClick
            // tells them apart by view id.
            checkView.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
        }
    }

    /**
     * Binding is skipped when the group holder or item is missing or the item is not a JunkItem,
     * so the row keeps whatever it showed last.
     */
    @Override
    public void bind(BaseGroup groupViewHolder, BaseItem listItem, int groupIndex, int childIndex) {
        if (PatchProxy.proxy(new Object[]{groupViewHolder, listItem, new Integer(groupIndex), new Integer(childIndex)}, this, changeQuickRedirect, false, 41214, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || groupViewHolder == null || listItem == null || !(listItem instanceof JunkItem)) {
            return;
        }
        this.item = (JunkItem) listItem;
        // Icon loading runs before the title, and a remote icon load may later replace the title
        // with the resolved app label.
        loadIcon();
        updateTitle();
        updateDesc();
        updateSize();
        updateCheckState();
    }

    /**
     * Assumes item is non-null, which bind guarantees before calling this.
     */
    private void updateCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only checked (102) and unchecked (101) update the row's selected state; partial (103)
        // changes only the checkbox image, and other values leave both as they were.
        switch (this.item.selectState) {
            case 102:
                this.checkView.setImageResource(R.drawable.checkbox_checked);
                this.rootLayout.setSelected(true);
                return;
            case 101:
                this.rootLayout.setSelected(false);
                this.checkView.setImageResource(R.drawable.checkbox_unchecked);
                return;
            case 103:
                this.checkView.setImageResource(R.drawable.checkbox_partialchecked);
                return;
            default:
                return;
        }
    }

    private void updateSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41216, new Class[0], Void.TYPE).isSupported || this.sizeView == null || this.item == null) {
            return;
        }
        this.sizeView.setText(StorageUtils.formatBytes(this.item.size));
    }

    /**
     * Falls back in order: the item's own icon, then the default APK icon, then a load by file
     * path (typeCode 101 without warning) or a remote load by rootPath.
     */
    private void loadIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = this.item.getIcon(this.context);
        if (drawable != null) {
            this.iconView.setImageDrawable(drawable);
            return;
        }
        // The default icon is set first so a recycled row never shows the previous item's icon
        // while an async load is pending.
        this.iconView.setImageResource(com.syvidor.applock.R.drawable.default_apk_icon);
        if (this.item.typeCode == 101) {
            if (this.item.hasWarning) {
                loadRemoteIcon();
                return;
            } else if (this.item.getIcon(this.context) != null) {
                this.iconView.setImageDrawable(this.item.getIcon(this.context));
                return;
            } else if (this.context == null || !ContextValidator.isContextValid(this.context) || this.iconView == null || TextUtils.isEmpty(this.item.rootPath) || TextUtils.isEmpty(this.item.filePath)) {
                return;
            } else {
                Glide.with(this.context).load(new AppIconModel(this.item.rootPath, false, this.item.filePath)).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.iconView);
                return;
            }
        }
        loadRemoteIcon();
    }

    /**
     * Nothing is loaded without a valid context and a non-empty rootPath, leaving the current icon
     * in place.
     */
    private void loadRemoteIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41218, new Class[0], Void.TYPE).isSupported || this.item == null || this.context == null || !ContextValidator.isContextValid(this.context) || this.iconView == null || TextUtils.isEmpty(this.item.rootPath)) {
            return;
        }
        final JunkItem boundItem = this.item;
        Glide.with(this.context).load(new AppIconModel(this.item.rootPath)).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Drawable>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> imageTransition) {
                if (PatchProxy.proxy(new Object[]{drawable, imageTransition}, this, changeQuickRedirect, false, 41208, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported || UninstallChildHolder.this.item != boundItem) {
                    return;
                }
                UninstallChildHolder.this.iconView.setImageDrawable(drawable);
                // Once the icon arrives the title is overwritten with the label resolved from
                // rootPath, even if updateTitle chose item.title.
                UninstallChildHolder.this.titleView.setText(InstalledAppIconFetcher.getCachedLabel(UninstallChildHolder.this.item.rootPath));
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        });
    }

    /**
     * Title priority: item.title, then the label for rootPath, then rootPath itself when both are
     * empty.
     */
    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41219, new Class[0], Void.TYPE).isSupported || this.item == null || this.titleView == null) {
            return;
        }
        if (TextUtils.isEmpty(this.item.title) && TextUtils.isEmpty(InstalledAppIconFetcher.getCachedLabel(this.item.rootPath))) {
            this.titleView.setText(this.item.rootPath);
        } else if (TextUtils.isEmpty(this.item.title)) {
            this.titleView.setText(InstalledAppIconFetcher.getCachedLabel(this.item.rootPath));
        } else {
            this.titleView.setText(this.item.title);
        }
    }

    /**
     * Two lines: the detail text, then the formatted creation date from modifiedTime. A null
     * detailText appends as the text "null".
     */
    private void updateDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41220, new Class[0], Void.TYPE).isSupported || this.descView == null || this.item == null) {
            return;
        }
        this.descView.setText(new StringBuilder().append(this.item.detailText).append("\n").append(this.context.getString(R.string.created_on, DateTimeUtils.formatDateShort(this.item.modifiedTime))));
    }

    /**
     * Each branch needs a bound item and a listener; taps before the first bind are dropped.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41221, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.item_layout_uninstall_child_check && this.item != null && this.listener != null) {
            this.listener.onCheckClick(this, this.item);
        }
        if (view.getId() == R.id.item_layout_uninstall_child_root && this.item != null && this.listener != null) {
            this.listener.onRootClick(this, this.item);
        }
    }
}

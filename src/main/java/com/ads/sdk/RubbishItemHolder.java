package com.ads.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.glidemodel.InstalledAppIconFetcher;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Row holder for one junk entry: icon, title, formatted size and a tri-state check box. Rows that
 * cannot be deleted hide the box and take no clicks.
 */
public class RubbishItemHolder extends ChildViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView iconView;
    private TextView titleView;
    private TextView sizeView;
    private TextView subTitleView;
    private View sizeContainer;
    private ImageView checkBoxView;
    private JunkItem item;
    private ChildItemHolder.ChildItemListener listener;

    /**
     * If itemView is null, every view field stays null and bind must not be called on this holder.
     */
    public RubbishItemHolder(Context context, View itemView, ChildItemHolder.ChildItemListener listener) {
        super(context, itemView);
        if (itemView == null) {
            return;
        }
        this.listener = listener;
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        sizeView = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.size);
        subTitleView = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.sub_title);
        checkBoxView = (ImageView) itemView.findViewById(com.miletix.filesgo.R.id.checkBox_image);
        sizeContainer = itemView.findViewById(com.miletix.filesgo.R.id.size_and_checkbox_container);
    }

    @Override
    public void bind(BaseGroup adapter, BaseItem item, int position, int size) {
        // Robust hot-patch hook: when a patch claims this method, it replaces the body below.
        if (PatchProxy.proxy(new Object[]{adapter, item, new Integer(position), new Integer(size)}, this, changeQuickRedirect, false, 45230, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.item = (JunkItem) item;
        // Each bind overwrites every view it touches, because recycled holders still carry the
        // previous item's state.
        sizeView.setText(StorageUtils.formatBytes(this.item.size));

        bindTitle();
        // The placeholder is set first so a recycled row never shows the old icon while a
        // thumbnail or APK icon loads.
        Drawable icon = this.item.getIcon(context);
        if (icon != null) {
            iconView.setImageDrawable(icon);
        } else {
            iconView.setImageResource(com.syvidor.applock.R.drawable.default_apk_icon);
            // Type 101 without a warning gets a thumbnail built from filePath. Every other case
            // gets the APK icon read from rootPath.
            if (this.item.typeCode == 101) {
                if (this.item.hasWarning) {
                    bindDefaultIcon();
                } else {
                    if (this.item.getIcon(context) != null) {
                        iconView.setImageDrawable(this.item.getIcon(context));
                    } else {
                        // The thumbnail load is skipped for an invalid context or an empty
                        // filePath, so the placeholder stays.
                        if (context != null && ContextValidator.isContextValid(context) && iconView != null && !TextUtils.isEmpty(this.item.filePath)) {
                            FileThumbnailLoader.loadFileThumbnail(context, iconView, this.item.filePath, null);
                        }
                    }
                }
            } else {
                bindDefaultIcon();
            }
        }
        if (this.item.canDelete) {
            // Any other selectState leaves the check box image from the previous bind.
            switch (this.item.selectState) {
                case 101:
                    checkBoxView.setImageResource(com.miletix.filesgo.R.drawable.rubbish_list_uncheck);
                    break;
                case 102:
                    checkBoxView.setImageResource(com.miletix.filesgo.R.drawable.checkbox_checked);
                    break;
                case 103:
                    checkBoxView.setImageResource(com.miletix.filesgo.R.drawable.rubbish_list_part_check);
                    break;
            }
            checkBoxView.setVisibility(View.VISIBLE);
            // The listener reads the item field when clicked, not when bound, so it always acts on
            // the item most recently bound.
            sizeContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45228, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onItemCheck(RubbishItemHolder.this.item);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the size text in the same place on every row.
            checkBoxView.setVisibility(View.INVISIBLE);
            // The listener is cleared so a recycled row cannot report a check on an item that
            // cannot be deleted.
            sizeContainer.setOnClickListener(null);
        }

    }

    /**
     * Title fallback order: title, then resolveTitle if the root path maps to a model, otherwise
     * the raw rootPath.
     */
    private void bindTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.item == null || titleView == null) {
            return;
        }
        if (TextUtils.isEmpty(this.item.title) && TextUtils.isEmpty(InstalledAppIconFetcher.getCachedLabel(this.item.rootPath))) {
            titleView.setText((this.item).rootPath);
        } else if (TextUtils.isEmpty(this.item.title)) {
            titleView.setText((this.item).resolveTitle(context));
        } else {
            titleView.setText((this.item).title);
        }
    }

    /**
     * Loads the APK icon from rootPath and also replaces the title. Because it runs after
     * bindTitle, its title wins.
     */
    private void bindDefaultIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.item != null && context != null && ContextValidator.isContextValid(context) && iconView != null && !TextUtils.isEmpty(this.item.rootPath)) {
            FileThumbnailLoader.loadApkIcon(context, iconView, (this.item).rootPath);
            titleView.setText((this.item).resolveTitle(context));
        }
    }
}

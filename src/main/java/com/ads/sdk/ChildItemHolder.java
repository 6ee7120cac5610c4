package com.ads.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.glidemodel.DrawableCacheHelper;
import com.zenlenix.glidemodel.InstalledAppIconFetcher;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Holder for one junk entry inside a group: size, title, optional summary, icon and a three-state
 * check box.
 */
public class ChildItemHolder extends ChildViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View childItemView;
    private View checkContainer;
    private ImageView checkView;
    private JunkItem item;
    private ImageView iconView;
    private ChildItemListener listener;
    private TextView sizeView;
    private TextView summaryView;
    private TextView titleView;

    public interface ChildItemListener {
        void onItemClick(JunkItem junkItem);

        void onItemCheck(JunkItem junkItem);
    }

    public ChildItemHolder(Context context, View view, ChildItemListener childItemListener) {
        super(context, view);
        // A null view leaves every field null, and a later bind would then fail on the first view
        // access.
        if (view != null) {
            this.listener = childItemListener;
            this.childItemView = view.findViewById(com.miletix.filesgo.R.id.child_item);
            this.iconView = (ImageView) view.findViewById(R.id.icon);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.sizeView = (TextView) view.findViewById(com.miletix.filesgo.R.id.size);
            this.summaryView = (TextView) view.findViewById(com.miletix.filesgo.R.id.summary);
            this.checkView = (ImageView) view.findViewById(com.miletix.filesgo.R.id.checkBox_image);
            this.checkContainer = view.findViewById(com.miletix.filesgo.R.id.size_and_checkbox_container);
        }
    }

    @Override
    public void bind(BaseGroup viewHolderBase, BaseItem listItem, int groupPosition, int childPosition) {
        if (PatchProxy.proxy(new Object[]{viewHolderBase, listItem, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 45223, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.item = (JunkItem) listItem;
        this.sizeView.setText(StorageUtils.formatBytes(this.item.size));
        refreshTitle();
        // Select state 101 is unchecked, 102 checked, 103 partly checked; any other value keeps
        // the previous image.
        int checkState = this.item.selectState;
        if (checkState == 101) {
            this.checkView.setImageResource(com.miletix.filesgo.R.drawable.rubbish_list_uncheck);
        } else if (checkState == 102) {
            this.checkView.setImageResource(com.miletix.filesgo.R.drawable.rubbish_list_checked);
        } else if (checkState == 103) {
            this.checkView.setImageResource(com.miletix.filesgo.R.drawable.rubbish_list_part_check);
        }
        // Listeners read the item field at click time, so they always act on the item most
        // recently bound.
        this.checkContainer.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45234, new Class[]{View.class}, Void.TYPE).isSupported && ChildItemHolder.this.listener != null) {
                    ChildItemHolder.this.listener.onItemCheck(ChildItemHolder.this.item);
                }
            }
        });
        // An empty detail text hides the summary entirely (GONE) instead of leaving a blank line.
        if (TextUtils.isEmpty(this.item.detailText)) {
            this.summaryView.setVisibility(View.GONE);
        } else {
            this.summaryView.setVisibility(View.VISIBLE);
            this.summaryView.setText(this.item.detailText);
        }
        // A cached icon on the item is used directly; otherwise a default icon is shown first so a
        // recycled row never keeps another row's image while loading.
        Drawable icon = this.item.getIcon(this.context);
        if (icon != null) {
            this.iconView.setImageDrawable(icon);
        } else {
            this.iconView.setImageResource(com.syvidor.applock.R.drawable.default_apk_icon);
            // For type code 101, items with a warning go through the root-path lookup; others
            // retry the item icon and then a thumbnail from the file path.
            if (this.item.typeCode == 101) {
                if (this.item.hasWarning) {
                    refreshIcon();
                } else if (this.item.getIcon(this.context) != null) {
                    this.iconView.setImageDrawable(this.item.getIcon(this.context));
                } else {
                    // Thumbnail loading is skipped for an invalid context or an empty file path,
                    // leaving the default icon.
                    Context context = this.context;
                    if (context != null && ContextValidator.isContextValid(context) && this.iconView != null && !TextUtils.isEmpty(this.item.filePath)) {
                        FileThumbnailLoader.loadFileThumbnail(this.context, this.iconView, this.item.filePath, null);
                    }
                }
            } else {
                refreshIcon();
            }
        }
        this.childItemView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45233, new Class[]{View.class}, Void.TYPE).isSupported && ChildItemHolder.this.listener != null) {
                    ChildItemHolder.this.listener.onItemClick(ChildItemHolder.this.item);
                }
            }
        });
    }

    /**
     * Title falls back in order: the item's title, a label resolved from the root path, then the
     * raw root path.
     */
    private void refreshTitle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45224, new Class[0], Void.TYPE).isSupported && this.item != null && this.titleView != null) {
            if (!TextUtils.isEmpty(this.item.title) || !TextUtils.isEmpty(InstalledAppIconFetcher.getCachedLabel(this.item.rootPath))) {
                if (TextUtils.isEmpty(this.item.title)) {
                    this.titleView.setText(InstalledAppIconFetcher.getCachedLabel(this.item.rootPath));
                } else {
                    this.titleView.setText(this.item.title);
                }
            } else {
                this.titleView.setText(this.item.rootPath);
            }
        }
    }

    /**
     * Runs only with a valid context and a non-empty root path; the cached icon is preferred over
     * loading an APK icon.
     */
    private void refreshIcon() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45225, new Class[0], Void.TYPE).isSupported && this.item != null && this.context != null && ContextValidator.isContextValid(this.context) && this.iconView != null && !TextUtils.isEmpty(this.item.rootPath)) {
            Drawable drawable = DrawableCacheHelper.getCachedDrawable(this.item.rootPath);
            if (drawable != null) {
                this.iconView.setImageDrawable(drawable);
            } else {
                FileThumbnailLoader.loadApkIcon(this.context, this.iconView, this.item.rootPath);
            }
            // Overwrites the title set by refreshTitle with the resolved title plus any detail
            // text appended directly, with no separator.
            this.titleView.setText(this.item.resolveTitle(this.context) + (TextUtils.isEmpty(this.item.detailText) ? "" : this.item.detailText));
        }
    }
}

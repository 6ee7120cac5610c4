package com.ads.sdk;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.Locale;

/**
 * Child row of the reset list: shows an app's icon, name, size and an install or last-used line;
 * taps go to the item's own clickListener.
 */
public class ResetChildHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iconView;
    private TextView nameView;
    private TextView dateView;
    private LinearLayout rootLayout;
    private TextView sizeView;
    private ResetChildItem item;
    private SimpleTarget<Drawable> iconTarget;

    public interface ResetChildListener {
        void onItemClick(ResetChildHolder holder, ResetChildItem item);
    }

    /**
     * Only the root row is clickable here; there is no separate checkbox.
     */
    public ResetChildHolder(Context context, View itemView) {
        super(context, itemView);
        if (itemView != null) {
            this.dateView = itemView.findViewById(R.id.item_layout_reset_child_des);
            this.rootLayout = itemView.findViewById(R.id.item_layout_reset_child_root);
            this.nameView = itemView.findViewById(R.id.item_layout_reset_child_title1);
            this.sizeView = itemView.findViewById(R.id.item_layout_reset_child_size);
            this.iconView = itemView.findViewById(R.id.item_layout_reset_child_iv);
            this.rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup groupViewHolder, BaseItem listItem, int groupIndex, int childIndex) {
        if (PatchProxy.proxy(new Object[]{groupViewHolder, listItem, new Integer(groupIndex), new Integer(childIndex)}, this, changeQuickRedirect, false, 41269, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || groupViewHolder == null || listItem == null || !(listItem instanceof ResetChildItem)) {
            return;
        }
        this.item = (ResetChildItem) listItem;
        // The icon load is asynchronous and also sets the name, so the name stays stale until it
        // completes.
        loadIcon();
        updateSizeText();
        updateDateText();
    }

    /**
     * info.selected chooses which text is shown: install time when false, last-used when true.
     */
    private void updateDateText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41270, new Class[0], Void.TYPE).isSupported || this.dateView == null || this.item == null) {
            return;
        }
        // 126144000000L is four years in milliseconds
        if (!this.item.info.selected) {
            // Apps installed more than four years before now are labelled as pre-installed instead
            // of showing a date.
            if (System.currentTimeMillis() - 126144000000L > this.item.info.firstInstallTime) {
                this.dateView.setText(this.context.getString(R.string.string_pre_install_apps));
            } else {
                this.dateView.setText(this.context.getString(R.string.string_install_time) + " " + DateTimeUtils.formatTimestamp("" + this.item.info.firstInstallTime));
            }
        } else if (System.currentTimeMillis() - 126144000000L > this.item.info.externalSize) {
            this.dateView.setText(this.context.getString(R.string.string_never_used));
        } else {
            this.dateView.setText(String.format(Locale.US, this.context.getString(R.string.string_lastused_text), DateTimeUtils.formatTimestamp("" + this.item.info.externalSize)));
        }
    }

    /**
     * A zero total hides the size view; visibility is set back on every bind because rows are
     * recycled.
     */
    private void updateSizeText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41271, new Class[0], Void.TYPE).isSupported || this.sizeView == null || this.item == null) {
            return;
        }
        if (this.item.info.totalSize == 0) {
            this.sizeView.setVisibility(View.GONE);
            return;
        }
        this.sizeView.setVisibility(View.VISIBLE);
        this.sizeView.setText(StorageUtils.formatBytes(this.item.info.totalSize));
    }

    /**
     * Nothing loads when the context is no longer valid, such as after its activity is destroyed.
     */
    private void loadIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41272, new Class[0], Void.TYPE).isSupported || this.iconView == null || this.item == null || !ContextValidator.isContextValid(this.context)) {
            return;
        }
        if (this.iconTarget != null) {
            Glide.with(this.context).clear(this.iconTarget);
        }
        this.iconTarget = Glide.with(this.context).load(new AppIconModel(this.item.info.packageName)).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> imageTransition) {
                if (PatchProxy.proxy(new Object[]{drawable, imageTransition}, this, changeQuickRedirect, false, 41260, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResetChildHolder.this.iconView.setImageDrawable(drawable);
                ResetChildHolder.this.nameView.setText(InstalledAppIconFetcher.getCachedLabel(ResetChildHolder.this.item.info.packageName));
                // The resolved label is cached on info so later readers of info.label see the same
                // text as the row.
                ResetChildHolder.this.item.info.label = InstalledAppIconFetcher.getCachedLabel(ResetChildHolder.this.item.info.packageName);
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        });
    }

    /**
     * The listener comes from the item, not the holder, so each item can route its own taps.
     */
    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41273, new Class[]{View.class}, Void.TYPE).isSupported && view.getId() == R.id.item_layout_reset_child_root && this.item != null && this.item.clickListener != null) {
            this.item.clickListener.onItemClick(this, this.item);
        }
    }
}

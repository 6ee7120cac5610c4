package com.ads.sdk;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.glidemodel.ContextValidator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvidor.applock.R;
import com.syvidor.applock.widget.CommonCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Row in the app-lock list. It shows an app with either a lock image or a checkbox, and flips the
 * app's locked state on tap.
 */
public class AppLockItemViewHolder extends BaseChildViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final CommonCheckBox checkBox;
    private final View divider;
    private final ImageView iconView;
    private final ToggleListener listener;
    private LockableApp currentItem;
    private final ImageView lockIcon;
    private final View parentView;
    private final RelativeLayout checkBoxLayout;
    private final TextView titleView;
    private final boolean useLockIcon;

    public interface ToggleListener {
        void onToggle(LockableApp appLockItem);
    }

    public AppLockItemViewHolder(Context context, View view, ToggleListener listener, boolean useLockIcon) {
        super(context, view);
        this.iconView = (ImageView) view.findViewById(R.id.list_item_applock_main_child_img);
        this.titleView = (TextView) view.findViewById(R.id.list_item_applock_main_child_title);
        this.checkBox = (CommonCheckBox) view.findViewById(R.id.list_item_applock_main_child_checkbox);
        this.divider = view.findViewById(R.id.list_item_applock_main_child_line);
        this.parentView = view.findViewById(R.id.list_item_applock_main_child_parent);
        this.checkBoxLayout = (RelativeLayout) view.findViewById(R.id.list_item_applock_main_child_checkbox_layout);
        this.lockIcon = (ImageView) view.findViewById(R.id.list_item_applock_main_child_lock);
        // The row and the checkbox share one handler, so tapping either one toggles the item.
        this.parentView.setOnClickListener(this);
        this.checkBox.setOnClickListener(this);
        this.listener = listener;
        this.useLockIcon = useLockIcon;
    }

    @Override
    public void bind(Object content, Object childModel, int groupPosition, int childPosition) {
        if (PatchProxy.proxy(new Object[]{content, childModel, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 34223, new Class[]{Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null model keeps showing the previously bound item.
        if (childModel != null) {
            this.currentItem = (LockableApp) childModel;
        }
        // The first child of a group gets no divider.
        if (childPosition == 0) {
            this.divider.setVisibility(View.GONE);
        } else {
            this.divider.setVisibility(View.VISIBLE);
        }
        if (this.currentItem != null) {
            this.titleView.setText(this.currentItem.getTitle());
            // The launcher image shows first. Glide replaces it with the app's icon only while the
            // context is still valid.
            this.iconView.setImageResource(R.drawable.app_lock_ic_launcher);
            // Only one indicator is visible per row. The other one is hidden.
            if (this.useLockIcon) {
                this.lockIcon.setVisibility(View.VISIBLE);
                this.checkBox.setVisibility(View.GONE);
                int lockResId = this.currentItem.isLocked() ? R.drawable.icon_app_lock_img_lock : R.drawable.icon_app_lock_img_unlock;
                this.lockIcon.setImageResource(lockResId);
            } else {
                this.checkBox.setVisibility(View.VISIBLE);
                this.lockIcon.setVisibility(View.GONE);
                this.checkBox.setChecked(this.currentItem.isLocked());
            }
            if (this.context != null && ContextValidator.isContextValid(this.context) && this.iconView != null) {
                ((RequestBuilder) Glide.with(this.context).load(new AppIconModel(this.currentItem.getPackageName())).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.iconView);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34224, new Class[]{View.class}, Void.TYPE).isSupported || this.currentItem == null) {
            return;
        }
        // The model is flipped first and only the visible indicator is updated. Then the item's
        // own toggleListener is told.
        boolean locked = !this.currentItem.isLocked();
        this.currentItem.setLocked(locked);
        if (this.useLockIcon) {
            int lockResId = locked ? R.drawable.icon_app_lock_img_lock : R.drawable.icon_app_lock_img_unlock;
            this.lockIcon.setImageResource(lockResId);
        } else {
            this.checkBox.setChecked(locked);
        }
        if (this.currentItem.toggleListener != null) {
            this.currentItem.toggleListener.onToggle(this.currentItem);
        }
    }
}

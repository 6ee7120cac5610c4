package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyViewHolder;
import com.zenlenix.utils.UsageStatsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Row holder for a permission entry: shows a title, an icon and an on/off status image for the
 * item's permission type.
 */
public class PermissionViewHolder extends StickyViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private PermissionItem item;
    private final ImageView iconView;
    private final ImageView statusView;
    private final TextView titleView;

    public PermissionViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        this.iconView = (ImageView) view.findViewById(com.dranetix.av.R.id.item_common_permission_iv);
        this.titleView = (TextView) view.findViewById(com.dranetix.av.R.id.item_common_permission_tv);
        this.statusView = (ImageView) view.findViewById(com.miletix.filesgo.R.id.item_common_permission_status);
    }

    @Override
    public void bind(Object data) {
        // A null item leaves the views showing whatever the previous bind put there, since
        // recycled holders are not cleared.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 45005, new Class[]{Object.class}, Void.TYPE).isSupported || data == null) {
            return;
        }
        this.item = (PermissionItem) data;
        // Title and icon are set before the status so a failed permission lookup still leaves the
        // row labelled.
        refreshState();
        updateStatusIcon(isPermissionGranted(this.item.type));
    }

    /**
     * True shows the "access on" image, false the "off" image; a layout without the status view is
     * ignored.
     */
    private void updateStatusIcon(boolean accessOn) {
        if (PatchProxy.proxy(new Object[]{new Byte(accessOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45006, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = this.statusView;
        if (imageView != null) {
            if (accessOn) {
                imageView.setImageResource(com.miletix.filesgo.R.drawable.ic_more_clean_access_on);
            } else {
                imageView.setImageResource(com.miletix.filesgo.R.drawable.ic_more_clean_off);
            }
        }
    }

    // The item's type selects which permission check decides the status.
    private boolean isPermissionGranted(int permissionType) {
        boolean hasAccess = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(permissionType)}, this, changeQuickRedirect, false, 45007, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.context == null || this.item == null) {
            return false;
        } else {
            if (permissionType != 1) {
                if (permissionType != 2) {
                    if (permissionType != 4) {
                        return false;
                    }
                    // Granted is true when the floating-window permission is held.
                    return this.item.granted || Permissions.hasPermission(this.context, PermissionNames.FLOAT_WINDOW);
                } else if (this.item.granted) {
                    return true;
                } else {
                    // Usage-stats access is only checked on Lollipop or later, and against the
                    // application context rather than the holder's context.
                    if (!UsageStatsUtils.isLollipopOrLater() || !Permissions.hasPermission(AppContext.getAppContext(), "android:get_usage_stats")) {
                        hasAccess = false;
                    }
                    return hasAccess;
                }
            } else if (this.item.granted || Permissions.hasPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only non-empty titles are written, so an item with an empty title keeps the text of the
     * previously bound row.
     */
    private void refreshState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45008, new Class[0], Void.TYPE).isSupported && this.item != null) {
            setTitle(this.item.getTitle());
            setIconResource(this.item.getIconRes());
        }
    }

    private void setTitle(String titleText) {
        if (!PatchProxy.proxy(new Object[]{titleText}, this, changeQuickRedirect, false, 45009, new Class[]{String.class}, Void.TYPE).isSupported && this.titleView != null && !TextUtils.isEmpty(titleText)) {
            this.titleView.setText(titleText);
        }
    }

    private void setIconResource(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 45010, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.iconView != null) {
            this.iconView.setImageResource(resId);
        }
    }
}

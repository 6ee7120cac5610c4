package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * List entry describing one permission row; type doubles as the recycler item type.
 */
public class PermissionItem implements RecyclerItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable; when true the holder reports the permission as granted without asking
     * the system.
     */
    public boolean granted;
    private int iconRes;
    private String title;
    public int type;

    /**
     * Argument order is title, icon resource, type.
     */
    public PermissionItem(String titleText, int iconResId, int permissionType) {
        this.iconRes = iconResId;
        this.title = titleText;
        this.type = permissionType;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int getItemType() {
        return this.type;
    }
}

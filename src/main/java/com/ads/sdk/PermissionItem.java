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
    public PermissionItem(String str, int i, int i2) {
        this.iconRes = i;
        this.title = str;
        this.type = i2;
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

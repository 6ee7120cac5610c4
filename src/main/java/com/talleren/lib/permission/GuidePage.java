package com.talleren.lib.permission;

import android.app.Activity;
import android.content.Context;

/**
 * How one permission name is checked and how the page that grants it is opened. Pages are
 * registered by name in Permissions.
 */
public abstract class GuidePage {

    public abstract boolean isGranted(Context context, String permission);

    /** Opens the page that grants the permission; false when it could not be opened. */
    public abstract boolean request(Activity activity);

    /** Runtime permissions go through the system dialog instead of request(). */
    public boolean isRuntimePermission() {
        return false;
    }

    /** Step run before the guide activity is shown over the page; false when it failed. */
    public boolean start() {
        return true;
    }

    /** Which screen request() reached, for the guide's wording. */
    public JumpTarget getJumpType() {
        return JumpTarget.TO_SETTING;
    }
}

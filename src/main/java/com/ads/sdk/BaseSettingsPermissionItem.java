package com.ads.sdk;

import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * Base for items granted from the system manager page, where the user turns a page and taps the
 * permission.
 */
public abstract class BaseSettingsPermissionItem extends BasePermissionItem {

    public BaseSettingsPermissionItem(String mTag) {
        super(mTag);
    }

    @Override
    public String getManagerName() {
        return AppContext.getAppContext().getString(R.string.permission_ui_system_manager);
    }

    @Override
    public CharSequence getDescription() {
        // Format arguments are manager name, then permission name, in that order.
        return AppContext.getAppContext().getString(R.string.permission_ui_open_permission, getManagerName(), getPermissionName());
    }

    @Override
    public ActionType getActionType() {
        return ActionType.TURN_PAGE_CLICK_PERMISSION;
    }
}

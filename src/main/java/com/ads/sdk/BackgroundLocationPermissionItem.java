package com.ads.sdk;

import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * Background location item, guided through the system manager page.
 */
public final class BackgroundLocationPermissionItem extends BasePermissionItem {

    public BackgroundLocationPermissionItem(String mTag) {
        super(mTag);
    }

    @Override
    public CharSequence getTitle() {
        return super.getTitle();
    }

    @Override
    public String getManagerName() {
        return AppContext.getAppContext().getString(R.string.permission_ui_system_manager);
    }

    @Override
    public CharSequence getPermissionName() {
        return AppContext.getAppContext().getString(R.string.permission_ui_location);
    }

    @Override
    public CharSequence getDescription() {
        // Uses the background tips text, with manager name and then permission name.
        return AppContext.getAppContext().getString(R.string.permission_ui_background_tips, getManagerName(), getPermissionName());
    }

    @Override
    public ActionType getActionType() {
        return ActionType.TURN_PAGE_CLICK_PERMISSION;
    }

}

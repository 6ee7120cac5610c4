package com.ads.sdk;

import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * Accessibility item; guidance is a single click, with no manager page.
 */
public final class AccessibilityPermissionItem extends BasePermissionItem {

    public AccessibilityPermissionItem(String name) {
        super(name);
    }

    @Override
    public CharSequence getTitle() {
        return super.getTitle();
    }

    @Override
    public CharSequence getPermissionName() {
        return AppContext.getAppContext().getString(R.string.permission_ui_accessibility);
    }

    @Override
    public CharSequence getDescription() {
        // The description takes only the permission name, not a manager name.
        return AppContext.getAppContext().getString(R.string.permission_ui_click_open_permission, getPermissionName());
    }

    @Override
    public ActionType getActionType() {
        return ActionType.CLICK;
    }
}

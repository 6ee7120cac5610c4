package com.ads.sdk;

import com.talleren.lib.permission.ui.R;
import com.talleren.lib.permission.ui.ActionType;

/**
 * 修改系统设置: its settings screen opens on this app, so the user only taps the switch.
 */
public final class WriteSettingsGuide extends BasePermissionItem {

    public WriteSettingsGuide(String functionName) {
        super(functionName);
    }

    @Override
    public CharSequence getDescription() {
        return AppContext.getAppContext().getString(R.string.permission_ui_click_open_permission, getPermissionName());
    }

    @Override
    public CharSequence getPermissionName() {
        return AppContext.getAppContext().getString(R.string.permission_ui_write_settings);
    }

    @Override
    public ActionType getActionType() {
        return ActionType.CLICK;
    }
}

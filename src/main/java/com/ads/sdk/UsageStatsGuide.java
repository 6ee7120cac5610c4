package com.ads.sdk;

import com.talleren.lib.permission.ui.R;
import com.talleren.lib.permission.ui.ActionType;

/**
 * 使用情况访问权限: the settings screen lists all apps, so the user scrolls to this app and taps it.
 */
public final class UsageStatsGuide extends BasePermissionItem {

    public UsageStatsGuide(String functionName) {
        super(functionName);
    }

    @Override
    public CharSequence getDescription() {
        return AppContext.getAppContext().getString(R.string.permission_ui_slide_open_permission, AppContext.getDeviceModel());
    }

    @Override
    public CharSequence getPermissionName() {
        return AppContext.getAppContext().getString(R.string.permission_ui_usage_stats);
    }

    @Override
    public ActionType getActionType() {
        return ActionType.SCROLL_CLICK_APP;
    }
}

package com.ads.sdk;

import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * Calendar item; only the permission name differs from the settings base.
 */
public final class CalendarPermissionItem extends BaseSettingsPermissionItem {

    public CalendarPermissionItem(String mTag) {
        super(mTag);
    }

    @Override
    public CharSequence getTitle() {
        return super.getTitle();
    }

    @Override
    public CharSequence getDescription() {
        return super.getDescription();
    }

    @Override
    public CharSequence getPermissionName() {
        // The resource name is spelled "calender" and must be referenced as it stands.
        return AppContext.getAppContext().getString(R.string.permission_ui_calender);
    }

    @Override
    public String getManagerName() {
        return super.getManagerName();
    }

    @Override
    public ActionType getActionType() {
        return super.getActionType();
    }
}

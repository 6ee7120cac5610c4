package com.ads.sdk;

import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.R;

/**
 * Call log item; only the permission name differs from the settings base.
 */
public final class CallLogPermissionItem extends BaseSettingsPermissionItem {

    public CallLogPermissionItem(String mTag) {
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
        // All other texts and the guide action come from BaseSettingsPermissionItem.
        return AppContext.getAppContext().getString(R.string.permission_ui_call_log);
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

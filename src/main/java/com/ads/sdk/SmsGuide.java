package com.ads.sdk;

import com.talleren.lib.permission.ui.R;

/**
 * 短信: granted from the system manager page like the other runtime permissions.
 */
public final class SmsGuide extends BaseSettingsPermissionItem {

    public SmsGuide(String functionName) {
        super(functionName);
    }

    @Override
    public CharSequence getPermissionName() {
        return AppContext.getAppContext().getString(R.string.permission_ui_sms);
    }
}

package com.talleren.lib.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/** The accessibility "permission": granted when the given service of this app is enabled. */
public final class PermissionDescriptor extends GuidePage {

    private final Class<?> serviceClass;

    public PermissionDescriptor(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public boolean isGranted(Context context, String permission) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName service = new ComponentName(context, serviceClass);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean request(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            return true;
        } catch (Exception e) {
            EventReporter.report("jump_accessibility_error", String.valueOf(e));
            return false;
        }
    }
}

package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The name an update notice shows for an app: its installed label, else the label the update
 * info carries, else the package name.
 */
public final class AppNameResolver {

    private AppNameResolver() {
    }

    public static CharSequence getAppName(Context context, String packageName, PluginInfo info) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            // not installed: the update info names it
        }
        if (info != null && !TextUtils.isEmpty(info.label)) {
            return info.label;
        }
        return packageName;
    }
}

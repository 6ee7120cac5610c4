package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * The name an update toast shows for an app: the installed app's label, else the label the
 * update carries, else the package name.
 */
public class AppNameResolver {

    public static CharSequence getAppName(Context context, String packageName, PluginInfo info) {
        String label = PackageUtils.getAppLabel(context, packageName);
        if (!TextUtils.isEmpty(label)) {
            return label;
        }
        if (info != null && !TextUtils.isEmpty(info.label)) {
            return info.label;
        }
        return packageName;
    }
}

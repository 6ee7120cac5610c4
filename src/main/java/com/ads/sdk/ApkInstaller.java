package com.ads.sdk;

import android.content.Context;

import com.renbezo.UpdateAction;

/**
 * The install action of an update's notification or dialog: installs the update's downloaded APK
 * through {@link PluginInstaller}, first sending the user to the install-source settings when
 * checkUnknownSource is set and the app may not install yet.
 */
public class ApkInstaller implements UpdateAction<Context> {
    private final PluginInfo info;
    private final boolean checkUnknownSource;

    public ApkInstaller(PluginInfo info, boolean checkUnknownSource, String source) {
        this.info = info;
        this.checkUnknownSource = checkUnknownSource;
    }

    @Override
    public boolean test(Context context) {
        return tryInstall(context);
    }

    /** True when the install screen was started. */
    public boolean tryInstall(Context context) {
        return PluginInstaller.installPluginChecked(context, info, checkUnknownSource);
    }
}

package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether this app may install packages (the "install unknown apps" permission). */
public class InstallChecker {

    @SuppressWarnings("deprecation")
    public static boolean canInstall(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }
}

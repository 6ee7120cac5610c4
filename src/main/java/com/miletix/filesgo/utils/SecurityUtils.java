package com.miletix.filesgo.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Counts the device settings that leave the phone open to attack. */
public class SecurityUtils {

    /** USB debugging on, installs from unknown sources allowed (before Android 8), no secure lock screen. */
    public static int getRiskCount(Context context) {
        int count = 0;
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
            count++;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                && Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1) {
            count++;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard != null && !keyguard.isKeyguardSecure()) {
            count++;
        }
        return count;
    }
}

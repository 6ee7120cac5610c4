package com.galmera.locker.sdk;

import android.content.Context;

import com.ads.sdk.PrefsUtils;

/**
 * Manage all icon status in one place.
 */
public class IconStatusStore {
    /**
     * All icon statuses share this one prefs file, read and written through PrefsUtils.
     */
    private static final String SP_NAME = "icon_status";

    public static void setIconStatus(Context context, String key, int status) {
        PrefsUtils.putInt(context, SP_NAME, key, status);
    }

    /**
     * The status argument is the default returned when the key is absent.
     */
    public static int getIconStatus(Context context, String key, int status) {
        return PrefsUtils.getInt(context, SP_NAME, key, status);
    }

}

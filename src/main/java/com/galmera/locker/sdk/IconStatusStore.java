package com.galmera.locker.sdk;

import android.content.Context;

import com.ads.sdk.RemotePrefs;

/**
 * Manage all icon status in one place.
 */
public class IconStatusStore {
    /**
     * All icon statuses share this one prefs file, read and written through RemotePrefs.
     */
    private static final String SP_NAME = "icon_status";

    public static void setIconStatus(Context context, String key, int status) {
        RemotePrefs.putInt(context, SP_NAME, key, status);
    }

    /**
     * The status argument is the default returned when the key is absent.
     */
    public static int getIconStatus(Context context, String key, int status) {
        return RemotePrefs.getInt(context, SP_NAME, key, status);
    }

}

package com.ads.sdk;

import android.content.Context;

/**
 * The time an interrupted app-lock countdown had left, so that the next start resumes it.
 */
public class CountDownStore {
    private static final String PREFS_NAME = "app_lock_countdown";
    private static final String KEY_REMAINING = "remaining_millis";

    /** 0 when no countdown was saved. */
    public static long getRemainingMillis(Context context) {
        return LocalPrefs.getLong(context, PREFS_NAME, KEY_REMAINING, 0L);
    }

    public static void saveRemainingMillis(Context context, long millis) {
        LocalPrefs.putLong(context, PREFS_NAME, KEY_REMAINING, millis);
    }

    public static void clearRemaining(Context context) {
        LocalPrefs.remove(context, PREFS_NAME, KEY_REMAINING);
    }
}

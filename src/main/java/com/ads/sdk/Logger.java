package com.ads.sdk;

import android.util.Log;

/**
 * The campaign SDK's log: the parts of a message are joined with spaces and go to logcat under
 * "AdSdk". Debug and info lines are written only while debugEnabled is on; errors always.
 */
public class Logger {

    private static final String TAG = "AdSdk";

    public static boolean debugEnabled;

    public static void debug(Object... parts) {
        if (debugEnabled) {
            Log.d(TAG, join(parts));
        }
    }

    public static void info(Object... parts) {
        if (debugEnabled) {
            Log.i(TAG, join(parts));
        }
    }

    public static void error(Object... parts) {
        Log.e(TAG, join(parts));
    }

    public static void logDebug(String tag, Object message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logErrorMessage(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    private static String join(Object[] parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }
}

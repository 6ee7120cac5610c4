package com.sdk.plus.log;

import android.util.Log;

/** Log output of the SDK. */
public class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}

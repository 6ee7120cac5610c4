package com.ads.sdk;

import android.util.Log;

/**
 * The content SDK's log: debug, info and plain messages are written only while debugEnabled is
 * set (DPInitHelper sets it from the SDK config); errors are always written.
 */
public class AdLog {
    private static final String TAG = "AdLog";

    public static volatile boolean debugEnabled;

    public static void d(String msg) {
        d(TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        d(tag, msg, t);
    }

    public static void log(String msg) {
        d(TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}

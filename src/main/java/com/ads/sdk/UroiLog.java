package com.ads.sdk;

import android.util.Log;

public class UroiLog {
    /**
     * 基础 log
     */
    public static void log(String tag, String method, Object msg) {
        log(tag, method, msg, "");
    }

    public static void log(String tag, String method, Object msg1, Object msg2) {
        log(tag, method, msg1, msg2, "");
    }

    public static void log(String tag, String method, Object msg1, Object msg2, Object msg3) {
        log(tag, method, msg1, msg2, msg3, "");
    }

    /**
     * Writes only in debug mode; each message slot is joined with a space, and a null prints as
     * "null".
     */
    public static void log(String tag, String method, Object msg1, Object msg2, Object msg3, Object msg4) {
        if (SdkRuntime.isDebug()) {
            Log.e("U_ROI_AdStats",  tag + "# " + method + "(), " + msg1 + " " + msg2 + " " + msg3 + " " + msg4);
        }
    }

    /**
     * The Throwable overload wins when the last argument is statically a Throwable.
     */
    public static void log(String tag, String method, Object msg, Throwable t) {
        if (SdkRuntime.isDebug()) {
            Log.e("U_ROI_AdStats", tag + " " + method + " " + msg, t);
        }
    }

    /**
     * These always write, whatever the debug flag is, so init results show in release builds.
     */
    public static class ErrorLog {
        /**
         * 异常 log
         */
        public static void log(String tag, String method, Object msg1, Object msg2, Object msg3) {
            log(tag, method, msg1, msg2, msg3, "");
        }

        public static void log(String tag, String method, Object msg1, Object msg2, Object msg3, Object msg4) {
            Log.e("U_ROI_AdStats", tag + "# " + method + "(), " + msg1 + " " + msg2 + " " + msg3 + " " + msg4);
        }

        public static void log(String tag, String method, Object msg, Throwable t) {
            Log.e("U_ROI_AdStats", tag + " " + method + " " + msg, t);
        }
    }
}

package com.ss.ttvideoengine.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TTVideoEngineLog {
    /**
     * Every message goes out under this one tag. FORMAT puts the module in angle brackets ahead of
     * the text, e.g. "<Player>start".
     */
    private static final String TAG = "TTVideoEngineLog";
    public static final String FORMAT = "<%s>%s";
    // bit mask of enabled log levels, one bit per LOG_* value
    public static int LogTurnOn = 0x70;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each level is a bit position in LogTurnOn. The default 0x70 sets bits 4 to 6, so only KILL,
     * WARN and ERROR are on.
     */
    public static final int LOG_VERBOSE = 0x0;
    public static final int LOG_DEBUG = 0x1;
    public static final int LOG_INFO = 0x2;
    public static final int LOG_TRACK = 0x3;
    public static final int LOG_KILL = 0x4;
    public static final int LOG_WARN = 0x5;
    public static final int LOG_ERROR = 0x6;

    /**
     * Clears the level's bit and then ORs in bOn, so bOn must be 0 or 1. A larger value spills
     * into other levels: bOn=2 at LOG_DEBUG sets bit 2, which turns on LOG_INFO.
     */
    public static final void turnOn(int level, int bOn) {
        LogTurnOn = LogTurnOn & ~(1 << level);
        LogTurnOn = LogTurnOn | (bOn << level);
    }

    public static final void i(String module, String context) {
        // If an installed patch reports support, it handles the call and this body is skipped.
        // Each method passes its own distinct id (27055 to 27061).
        if (PatchProxy.proxy(new Object[]{module, context}, null, changeQuickRedirect, true, 27055,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        final int logLev = LOG_INFO;
        // Shifts the level's bit down to position 0 and logs only when it is 1.
        if (((LogTurnOn >> ((logLev) & 0xff)) & 0x1) == 1) {
            Log.i(TAG, String.format(FORMAT, module, context));
        }
    }

    public static final void d(String module, String context) {
        if (PatchProxy.proxy(new Object[]{module, context}, null, changeQuickRedirect, true, 27056,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (((LogTurnOn >> ((LOG_DEBUG) & 0xff)) & 0x1) == 1) {
            Log.d(TAG, String.format(FORMAT, module, context));
        }
    }

    public static void d(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 27057, new Class[]{Throwable.class},
                void.class).isSupported) {
            return;
        }
        if (((LogTurnOn >> ((LOG_DEBUG) & 0xff)) & 0x1) == 1) {
            // Prints to standard error through the Throwable itself, not under TAG.
            e.printStackTrace();
        }
    }

    public static final void w(String module, String context) {
        if (PatchProxy.proxy(new Object[]{module, context}, null, changeQuickRedirect, true, 27058,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (((LogTurnOn >> ((LOG_WARN) & 0xff)) & 0x1) == 1) {
            Log.w(TAG, String.format(FORMAT, module, context));
        }
    }

    public static final void t(String module, String context) {
        if (PatchProxy.proxy(new Object[]{module, context}, null, changeQuickRedirect, true, 27059,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (((LogTurnOn >> ((LOG_TRACK) & 0xff)) & 0x1) == 1) {
            // Track messages use Android's info priority and are told apart from i() only by their
            // mask bit.
            Log.i(TAG, String.format(FORMAT, module, context));
        }
    }

    public static final void k(String module, String context) {
        if (PatchProxy.proxy(new Object[]{module, context}, null, changeQuickRedirect, true, 27060,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (((LogTurnOn >> ((LOG_KILL) & 0xff)) & 0x1) == 1) {
            // Kill messages also use info priority.
            Log.i(TAG, String.format(FORMAT, module, context));
        }
    }

    public static void e(String module, String context) {
        if (PatchProxy.proxy(new Object[]{module, context}, null, changeQuickRedirect, true, 27061,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (((LogTurnOn >> ((LOG_ERROR) & 0xff)) & 0x1) == 1) {
            Log.e(TAG, String.format(FORMAT, module, context));
        }
    }
}

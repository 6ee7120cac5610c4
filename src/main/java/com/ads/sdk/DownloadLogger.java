package com.ads.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Each call writes to android.util.Log when its level passes logLevel, and separately forwards to
 * callback even when logLevel filters it out.
 */
public class DownloadLogger {
    /**
     * Read by every PatchProxy.proxy check; when a check reports the call as supported, the method
     * returns before its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 4 equals Log.INFO, so verbose and debug output to Log stays off until setLogLevel lowers it.
     */
    private static int logLevel = 4;
    private static LogCallback callback = null;

    /**
     * 设置 log 等级
     * @param logLevel {@link Log#VERBOSE}: Verbose 等级
     * {@link Log#DEBUG}: Debug 等级
     * {@link Log#INFO}: Info 等级
     * {@link Log#WARN}: Warn 等级
     * {@link Log#ERROR}: Error 等级
     * {@link Log#ASSERT}: 禁用 Log
     */
    public static void setLogLevel(int logLevel) {
        // No range check; Log.ASSERT (7) silences all Log output here since the highest check is
        // Log.ERROR (6), yet callback still gets messages.
        DownloadLogger.logLevel = logLevel;
    }

    /**
     * 返回是否打开了 debug 级别的 log 。
     * @return true: Debug 级别 log 是打开的
     */
    public static boolean isDebugEnabled() {
        // True for any level up to Log.DEBUG (3); false with the default 4.
        return (logLevel <= Log.DEBUG);
    }

    public static void verbose(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 24176, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null message is dropped entirely, callback included.
        if (message == null) {
            return;
        }
        if (logLevel <= Log.VERBOSE) {
            Log.v(tag, message);
        }

        if (callback != null) {
            callback.verbose(buildTag(tag), message);
        }
    }

    public static void debug(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 24177, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The lone argument becomes the message; buildTag turns this tag into
        // "Downloader-DownloaderLogger".
        debug("DownloaderLogger", tag);
    }

    /**
     * "Net" becomes "Downloader-Net"; null or "" becomes "DownloaderLogger".
     */
    public static String buildTag(String subTag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{subTag}, null, changeQuickRedirect, true, 24178, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (!TextUtils.isEmpty(subTag)) {
            return "Downloader-" + subTag;
        } else {
            return "DownloaderLogger";
        }
    }

    public static void debug(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 24179, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        if (logLevel <= Log.DEBUG) {
            Log.d(buildTag(tag), message);
        }
        if (callback != null) {
            callback.debug(buildTag(tag), message);
        }
    }

    public static void info(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 24180, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        if (logLevel <= Log.INFO) {
            Log.i(buildTag(tag), message);
        }
        if (callback != null) {
            callback.info(buildTag(tag), message);
        }
    }

    public static void warn(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 24181, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // As in debug(String), the argument is the message, tagged "Downloader-DownloaderLogger".
        warn("DownloaderLogger", tag);
    }

    public static void warn(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 24182, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        if (logLevel <= Log.WARN) {
            Log.w(buildTag(tag), message);
        }
        if (callback != null) {
            callback.warn(buildTag(tag), message);
        }
    }

    public static void error(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 24183, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), message);
        }
        if (callback != null) {
            callback.error(buildTag(tag), message);
        }
    }

    public static void error(String tag, String message, Throwable t) {
        if (PatchProxy.proxy(new Object[]{tag, message, t}, null, changeQuickRedirect, true, 24184, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns only when both are null, so a throwable without a message is still logged.
        if (message == null && t == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), message, t);
        }
        if (callback != null) {
            callback.error(buildTag(tag), message, t);
        }
    }

    /**
     * All methods default to no-ops, so subclasses override only the levels they need; tags arrive
     * already passed through buildTag.
     */
    public static abstract class LogCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LogCallback() {
        }

        public void verbose(String tag, String msg) {
        }

        public void error(String tag, String msg, Throwable e) {
        }

        public void debug(String tag, String msg) {
        }

        public void info(String tag, String msg) {
        }

        public void error(String tag, String msg) {
        }

        public void warn(String tag, String msg) {
        }
    }
}

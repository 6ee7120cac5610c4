package com.ads.sdk;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Forwards to TinkerLog. Trace, debug and info all go to the verbose level, so they look the
 * same in output.
 */
@Deprecated
public class TinkerLogger {
    public interface LogImp extends TinkerLog.TinkerLogImp {

    }

    public static void setLogImp(LogImp imp) {
        TinkerLog.setTinkerLogImp(imp);
    }

    public static void logVerbose(String tag, String msg, Object... formatArgs) {
        TinkerLog.v(tag, msg, formatArgs);
    }

    public static void logTrace(String tag, String msg, Object... formatArgs) {
        TinkerLog.v(tag, msg, formatArgs);
    }

    public static void logDebug(String tag, String msg, Object... formatArgs) {
        TinkerLog.v(tag, msg, formatArgs);
    }

    public static void logInfo(String tag, String msg, Object... formatArgs) {
        TinkerLog.v(tag, msg, formatArgs);
    }
}

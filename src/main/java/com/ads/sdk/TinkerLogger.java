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

    public static void logVerbose(String tag, String msg, Object... obj) {
        TinkerLog.v(tag, msg, obj);
    }

    public static void logTrace(String tag, String msg, Object... obj) {
        TinkerLog.v(tag, msg, obj);
    }

    public static void logDebug(String tag, String msg, Object... obj) {
        TinkerLog.v(tag, msg, obj);
    }

    public static void logInfo(String tag, String msg, Object... obj) {
        TinkerLog.v(tag, msg, obj);
    }
}

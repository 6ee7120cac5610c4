package com.ads.sdk;

import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

/**
 * Forwards to ShareTinkerLog. Trace, debug and info all go to the verbose level, so they look the
 * same in output.
 */
@Deprecated
public class TinkerLogger {
    public interface LogImp extends ShareTinkerLog.TinkerLogImp {

    }

    public static void setLogImp(LogImp imp) {
        ShareTinkerLog.setTinkerLogImp(imp);
    }

    public static void logVerbose(String tag, String msg, Object... obj) {
        ShareTinkerLog.v(tag, msg, obj);
    }

    public static void logTrace(String tag, String msg, Object... obj) {
        ShareTinkerLog.v(tag, msg, obj);
    }

    public static void logDebug(String tag, String msg, Object... obj) {
        ShareTinkerLog.v(tag, msg, obj);
    }

    public static void logInfo(String tag, String msg, Object... obj) {
        ShareTinkerLog.v(tag, msg, obj);
    }
}

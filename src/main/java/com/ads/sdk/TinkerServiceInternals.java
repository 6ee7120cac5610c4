package com.ads.sdk;

import android.content.Context;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Reports the service as never running. Starting it only logs an error.
 */
public class TinkerServiceInternals extends com.tencent.tinker.loader.shareutil.ShareTinkerInternals {
    public static boolean isServiceRunning(Context context) {
        return false;
    }

    public static void startService(Context context) {
        TinkerLog.e("Tinker.ServiceInternals", "[-] Ignore this invocation since I'm no-op version.");
    }
}

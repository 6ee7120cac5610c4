package com.ads.sdk;

import android.content.Context;

import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

/**
 * Reports the service as never running. Starting it only logs an error.
 */
public class TinkerServiceInternals extends com.tencent.tinker.loader.shareutil.e {
    public static boolean isServiceRunning(Context context) {
        return false;
    }

    public static void startService(Context context) {
        ShareTinkerLog.e("Tinker.ServiceInternals", "[-] Ignore this invocation since I'm no-op version.");
    }
}

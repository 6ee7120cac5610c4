package com.ads.sdk;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Every operation only logs and keeps no retry state. needsRetry is always false, and checkPatch
 * accepts any version.
 */
public class UpgradePatchRetry {
    private static UpgradePatchRetry instance;

    public UpgradePatchRetry(Context context) {
        TinkerLog.e("Tinker.UpgradePatchRetry", "[-] Ignore this invocation since I'm no-op version.");
    }

    /**
     * Created once, on first use. Later calls ignore their context argument.
     */
    public static UpgradePatchRetry getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradePatchRetry(context);
        }
        return instance;
    }

    public void setRetryEnabled(boolean bEnable) {
        TinkerLog.e("Tinker.UpgradePatchRetry", "[-] Ignore this invocation since I'm no-op version.");
    }

    public boolean needsRetry() {
        TinkerLog.e("Tinker.UpgradePatchRetry", "[-] Ignore this invocation since I'm no-op version.");
        return false;
    }

    public void handleResult(Intent resultData) {
        TinkerLog.e("Tinker.UpgradePatchRetry", "[-] Ignore this invocation since I'm no-op version.");
    }

    public void retry() {
        TinkerLog.e("Tinker.UpgradePatchRetry", "[-] Ignore this invocation since I'm no-op version.");
    }

    public boolean checkPatch(String patchVersion) {
        return true;
    }
}

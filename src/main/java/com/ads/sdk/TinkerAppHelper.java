package com.ads.sdk;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.util.TinkerLog;

import java.util.HashMap;

/**
 * Each query answers as if nothing is patched: null info and version, and Tinker reported
 * disabled.
 */
public class TinkerAppHelper {
    public static HashMap<String, String> getPatchInfo(ApplicationLike appLike) {
        return null;
    }

    public static String getPatchVersion(ApplicationLike appLike) {
        return null;
    }

    public static boolean isTinkerEnabled(ApplicationLike appLike) {
        return false;
    }

    public static void logNoOpInvocation(ApplicationLike appLike) {
        TinkerLog.e("Tinker.TinkerApplicationHelper", "[-] Ignore this invocation since I'm no-op version.");
    }
}

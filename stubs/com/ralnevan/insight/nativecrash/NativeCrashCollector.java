package com.ralnevan.insight.nativecrash;

import com.ads.sdk.CrashType;

/**
 * Stand-in for the "insight" crash SDK's native crash collector (not served; no native crash
 * handler runs in this build): it gives the type its entries are reported under.
 */
public final class NativeCrashCollector {
    private NativeCrashCollector() {
    }

    public static int getCrashType() {
        return CrashType.NATIVE.ordinal();
    }
}

package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * These static counters are shared process-wide. They hold per-check results until reset() zeroes
 * them.
 */
public class SecurityCheckResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int securityType = 0;
    public static int portalResult = 0;
    public static int arpResult = 0;
    public static int mitResult = 0;
    public static int dnsResult = 0;

    public static void reset() {
        securityType = 0;
        portalResult = 0;
        arpResult = 0;
        mitResult = 0;
        dnsResult = 0;
    }

    /**
     * Each result is sent as its decimal string, for example 2 becomes "2". Any exception during
     * reporting is swallowed, so callers never see a failure.
     */
    public static void report() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[0], null, redirect, true, 33040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("security_type_check_result_s", "" + securityType);
            bundle.putString("portal_check_result_s", "" + portalResult);
            bundle.putString("arp_check_result_s", "" + arpResult);
            bundle.putString("mit_check_result_s", "" + mitResult);
            bundle.putString("dns_check_result_s", "" + dnsResult);
            StatsReporter.reportEvent(67284341, bundle);
        } catch (Exception ignored) {
        }
    }
}

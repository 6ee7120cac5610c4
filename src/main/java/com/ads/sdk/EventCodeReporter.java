package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Subclasses receive the final codes. report and reportWithMessage translate each code before
 * passing it on.
 */
public abstract class EventCodeReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onReport(int code);

    public abstract void onReportWithMessage(int code, String message);

    // Codes from 1000 upward are shifted onto this reporter's base code.
    public final int resolveCode(int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 33501, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Example with a base of 5000: 1025 becomes 5025 and 999 stays 999. With the default base,
        // codes pass through unchanged.
        if (code >= 1000) {
            return (code - 1000) + getBaseCode();
        }
        return code;
    }

    /**
     * Override this to move codes of 1000 and up onto another range.
     */
    public int getBaseCode() {
        return 1000;
    }

    public void report(int code) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 33502, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            onReport(resolveCode(code));
        }
    }

    public void reportWithMessage(int code, String message) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 33503, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            onReportWithMessage(resolveCode(code), message);
        }
    }
}

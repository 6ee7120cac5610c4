package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Enum of three ad kinds, each holding a display name.
 */
public enum AdTypeLabel {
    TYPE_NATIVE("NATIVE"),
    TYPE_INTERSTITIAL("INTERSTITIAL"),
    TYPE_SPLASH("SPLASH");

    public String displayName;
public static ChangeQuickRedirect changeQuickRedirect;
    AdTypeLabel(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the constant name (e.g. TYPE_NATIVE), not displayName, unless a Robust patch
     * supplies a result.
     */
    @Override
    public final String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7548, new Class[0], String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : super.toString();
    }
}

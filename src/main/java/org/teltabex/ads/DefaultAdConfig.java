package org.teltabex.ads;

import com.ads.sdk.NibbleCodec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Fixed settings: debug and reporting are on, ads are off, and the ad unit id and app key are
 * null.
 */
public class DefaultAdConfig implements AdConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getBaseUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13174, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The base URL is decoded from encodedBytes on every call, not kept as a literal.
        return NibbleCodec.decode(encodedBytes);
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public boolean isDebugMode() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getKey() {
        // This returns an empty string, not null, unlike getAdUnitId and getAppKey.
        return "";
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }

    private static final byte[] encodedBytes = {-14, 103, 99, -14, 71, -14, 87};
}

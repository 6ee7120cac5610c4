package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CacheSubItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no threshold has been set. Parsing never sets it.
     */
    public long threshold = -1;
    public String rangeStart = null;
    public String rangeEnd = null;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5670,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Renders as "threshold:rangeStart"; rangeEnd is left out.
        return StringUtils.appendTo(new StringBuilder().append(threshold).append(":"), rangeStart, "");
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Base filter. A null result means the item passes; a non-null result is the reason it is
 * rejected.
 */
public abstract class AdFilter<T> implements ItemFilter<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public FilterRejectReason filter(T t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8807, new Class[]{Object.class}, FilterRejectReason.class);
        if (proxyResult.isSupported) {
            return (FilterRejectReason) proxyResult.result;
        }
        // getFilterResult is called only after shouldFilter returns true.
        if (shouldFilter(t)) {
            return getFilterResult(t);
        }

        return null;
    }

    public abstract boolean shouldFilter(T t);

    public abstract FilterRejectReason getFilterResult(T t);
}

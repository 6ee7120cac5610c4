package org.brilaria.xiaoman.runtime;

import com.ads.sdk.dsq;
import com.ads.sdk.dvs;
import com.ads.sdk.dvt;
import com.ads.sdk.dxb;
import com.ads.sdk.dxc;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Single-argument function used as the predicate that runs and removes a queued completion
 * callback.
 */
public final class CompleteCallbackInvoker extends dxc implements dvt {
    public static final CompleteCallbackInvoker INSTANCE = new CompleteCallbackInvoker();
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompleteCallbackInvoker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1606, new Class[]{Object.class}, Object.class);
        return proxyResult.isSupported ? proxyResult.result : Boolean.valueOf(invokeCallback((dvs<dsq>) (dvs) obj));
    }

    /**
     * Always returns true, so every callback it sees is invoked once and then dropped from the
     * list.
     */
    public final boolean invokeCallback(dvs<dsq> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 1607, new Class[]{dvs.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        dxb.c(callback, "it");
        callback.invoke();
        return true;
    }
}

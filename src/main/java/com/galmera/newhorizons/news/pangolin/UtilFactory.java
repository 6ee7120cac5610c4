package com.galmera.newhorizons.news.pangolin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.galmera.newhorizons.util.FrameHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Zero-argument factory passed to LazyKt.lazy; the shared INSTANCE is stateless, and each invoke
 * makes a new helper.
 */
public final class UtilFactory extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final UtilFactory INSTANCE = new UtilFactory();

    UtilFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1989, new Class[0], Object.class);
        // The lazy holder calls this only once per fragment, so each fragment gets its own helper.
        return proxy.isSupported ? proxy.result : createUtil();
    }

    public final FrameHost createUtil() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], FrameHost.class);
        if (proxy.isSupported) {
            return (FrameHost) proxy.result;
        }
        return new FrameHost();
    }
}

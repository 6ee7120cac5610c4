package com.galmera.newhorizons.video.pangolin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.galmera.newhorizons.util.FrameHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Zero-argument function passed to the lazy holder. The one shared instance builds a fresh
 * FrameHost each time it is invoked.
 */
public final class ControllerFactory extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ControllerFactory INSTANCE = new ControllerFactory();

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1869, new Class[0], Object.class);
        // The lazy holder calls this once per fragment. A patch may supply the object instead.
        return !proxy.isSupported ? createController() : proxy.result;
    }

    public final FrameHost createController() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1870, new Class[0], FrameHost.class);
        return !proxy.isSupported ? new FrameHost() : (FrameHost) proxy.result;
    }

    ControllerFactory() {
        // Arity 0, matching Function0.
        super(0);
    }
}

package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Single-argument function used as the predicate that runs and removes a queued completion
 * callback.
 */
public final class CompleteCallbackInvoker extends Lambda implements Function1 {
    public static final CompleteCallbackInvoker INSTANCE = new CompleteCallbackInvoker();
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompleteCallbackInvoker() {
        super(1);
    }

    @Override
    public Object invoke(Object queuedCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{queuedCallback}, this, changeQuickRedirect, false, 1606, new Class[]{Object.class}, Object.class);
        return proxyResult.isSupported ? proxyResult.result : Boolean.valueOf(invokeCallback((Function0<Unit>) (Function0) queuedCallback));
    }

    /**
     * Always returns true, so every callback it sees is invoked once and then dropped from the
     * list.
     */
    public final boolean invokeCallback(Function0<Unit> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 1607, new Class[]{Function0.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intrinsics.checkParameterIsNotNull(callback, "it");
        callback.invoke();
        return true;
    }
}

package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Zero-argument factory used by the lazy holder in AdInitializer.Companion; the 0 passed to the
 * superclass is the arity.
 */
public final class SdkInitializerLazy extends Lambda implements Function0 {
    public static final SdkInitializerLazy INSTANCE = new SdkInitializerLazy();
    public static ChangeQuickRedirect changeQuickRedirect;

    public SdkInitializerLazy() {
        super(0);
    }

    @Override
    public Object invoke() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1505, new Class[0], Object.class);
        return proxyResult.isSupported ? proxyResult.result : create();
    }

    /**
     * Always a fresh instance; caching is left to the lazy holder.
     */
    public final AdInitializer.SdkInitializer create() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1506, new Class[0], AdInitializer.SdkInitializer.class);
        return proxyResult.isSupported ? (AdInitializer.SdkInitializer) proxyResult.result : new AdInitializer.SdkInitializer();
    }
}

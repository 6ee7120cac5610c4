package org.lorvaria.mediation.core.base;

import android.content.Context;

import com.ads.sdk.SourceIdResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base for per-network adapters. T and E are the parameter and callback types that loadAd accepts.
 */
public abstract class BaseCustomNetWork<T extends BaseAdParameter, E extends AdLoadCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void destroy();

    public abstract String getSourceParseTag();

    public abstract String getSourceTag();

    public abstract boolean isSupport();

    public abstract void loadAd(Context context, T t, E e);

    private T loadAdBase;

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7707, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Caches this adapter's source tag, parse tag and class name, so subclasses overriding
        // init should call super.init.
        SourceIdResolver.cacheAdInfo(context, getSourceTag(), getSourceParseTag(), getClass().getName());
    }
}

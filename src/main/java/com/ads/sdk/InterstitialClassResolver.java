package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import org.lorvaria.mediation.openapi.AdapterClassConfig;
import org.lorvaria.mediation.openapi.AdapterConfigStore;

/**
 * Picks the interstitial adapter class from the configured class-name list and caches it in a
 * static field shared by all instances.
 */
public class InterstitialClassResolver extends ClassFinder {
public static ChangeQuickRedirect changeQuickRedirect;
    private static Class adapterClass = null;

    InterstitialClassResolver() {
    }

    @Override
    public Class resolveClass(Class cls) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 7543, new Class[]{Class.class}, Class.class);
        if (patchProxyResult.isSupported) {
            return (Class) patchProxyResult.result;
        }
        // When disabled, cls is returned before the cache is read, so a class cached earlier is
        // not used.
        if (!AdIndexConfig.getInstance(AppContext.getAppContext()).isEnabled()) {
            return cls;
        }
        // Once a class is cached, later config or index changes are ignored.
        Class cls2 = adapterClass;
        if (cls2 != null) {
            return cls2;
        }
        ArrayList classNames = getClassNames();
        if (classNames != null && classNames.size() > 0) {
            int size = classNames.size();
            // configured index is 1-based and capped at the list size
            int index = getIndex() <= size ? getIndex() : size;
            // Example: three names and index 5 give index 3, so get(2). A null result is not
            // cached and is retried on the next call.
            adapterClass = findClassBySuper((String) classNames.get(index - 1), cls);
        }
        return adapterClass == null ? cls : adapterClass;
    }

    public int getIndex() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7544, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return AdIndexConfig.getInstance(AppContext.getAppContext()).getInterIndex();
    }

    public ArrayList<String> getClassNames() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7545, new Class[0], ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList) patchProxyResult.result;
        }
        AdapterClassConfig config = AdapterConfigStore.getAdapterConfig();
        if (config == null || config.getInterstitialClassNames() == null) {
            return null;
        }
        return config.getInterstitialClassNames();
    }
}

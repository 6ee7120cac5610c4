package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide native cache. Only one instance exists, created lazily under the class lock.
 */
public class NativeAdCache extends AdCache<AdContainer> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static NativeAdCache instance = null;


    /**
     * Private so callers must go through getInstance.
     */
    private NativeAdCache() {

    }

    public static synchronized NativeAdCache getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7984, new Class[0], NativeAdCache.class);
        if(result.isSupported){
            return (NativeAdCache) result.result;
        }
        if(instance==null){
            instance = new NativeAdCache();
        }
        return instance;
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide banner cache. Only one instance exists, created lazily under the class lock.
 */
public class BannerAdCache extends AdCache<AdContainer> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static BannerAdCache instance = null;


    /**
     * Private so callers must go through getInstance.
     */
    private BannerAdCache() {

    }

    public static synchronized BannerAdCache getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7968, new Class[0], BannerAdCache.class);
        if(result.isSupported){
            return (BannerAdCache) result.result;
        }
        if(instance==null){
            instance = new BannerAdCache();
        }
        return instance;
    }

}

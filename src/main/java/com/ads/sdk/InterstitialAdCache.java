package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide interstitial cache. Only one instance exists, created lazily under the class lock.
 */
public class InterstitialAdCache extends AdCache<AdContainer> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static InterstitialAdCache instance = null;


    /**
     * Private so callers must go through getInstance.
     */
    private InterstitialAdCache() {

    }

    public static synchronized InterstitialAdCache getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7969, new Class[0], InterstitialAdCache.class);
        if(result.isSupported){
            return (InterstitialAdCache) result.result;
        }
        if(instance==null){
            instance = new InterstitialAdCache();
        }
        return instance;
    }

}

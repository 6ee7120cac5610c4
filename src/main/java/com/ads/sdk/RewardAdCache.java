package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide reward cache. Only one instance exists, created lazily under the class lock.
 */
public class RewardAdCache extends AdCache<AdContainer> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static RewardAdCache instance = null;


    /**
     * Private so callers must go through getInstance.
     */
    private RewardAdCache() {

    }

    public static synchronized RewardAdCache getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7983, new Class[0], RewardAdCache.class);
        if(result.isSupported){
            return (RewardAdCache) result.result;
        }
        if(instance==null){
            instance = new RewardAdCache();
        }
        return instance;
    }
}

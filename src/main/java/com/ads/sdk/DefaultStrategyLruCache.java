package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The single cache instance behind MemoryCache, so all callers read and write the same entries.
 */
public class DefaultStrategyLruCache extends StrategyLruCache{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static DefaultStrategyLruCache instance;

    private DefaultStrategyLruCache(){

    }

    /**
     * Double-checked creation, so concurrent first calls build one instance.
     */
    public static DefaultStrategyLruCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7760, new Class[0], DefaultStrategyLruCache.class)) {
            return (DefaultStrategyLruCache)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7760, new Class[0], DefaultStrategyLruCache.class);
        }
        if (instance == null) {
            synchronized (DefaultStrategyLruCache.class){
                if (instance == null) {
                    instance = new DefaultStrategyLruCache();
                }
            }
        }
        return instance;
    }

}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * @describe 广告缓存池
 */
public class AdCacheManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and unsynchronized, so callers must stay on one thread; putting under an existing key
     * replaces the previous ad or holder.
     */
    private static HashMap<String, AdContainer> adCache = new HashMap<>();
    private static HashMap<String, NetworkBundle> holderCache = new HashMap<>();

    public static void putAd(String key, AdContainer ad) {
        if (PatchProxy.proxy(new Object[]{key, ad}, null, changeQuickRedirect, true, 7530, new Class[]{String.class, AdContainer.class}, void.class).isSupported) {
            return;
        }
        adCache.put(key, ad);
    }

    public static void putHolder(String key, NetworkBundle holder) {
        if (PatchProxy.proxy(new Object[]{key, holder}, null, changeQuickRedirect, true, 7531, new Class[]{String.class, NetworkBundle.class}, void.class).isSupported) {
            return;
        }
        holderCache.put(key, holder);
    }

    public static AdContainer takeAd(String key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 7532, new Class[]{String.class}, AdContainer.class);
        if (patchProxyResult.isSupported) {
            return (AdContainer) patchProxyResult.result;
        }
        // Removing on read hands each cached ad out once; a second take with the same key returns
        // null.
        return adCache.remove(key);
    }

    public static NetworkBundle takeHolder(String key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 7533, new Class[]{String.class}, NetworkBundle.class);
        if (patchProxyResult.isSupported) {
            return (NetworkBundle) patchProxyResult.result;
        }
        return holderCache.remove(key);
    }

    /**
     * 清除广告
     */
    public static void removeAd(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 7534, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        adCache.remove(key);
    }

    public static void detachListener(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 7535, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // A null listener makes setAdEventListener release the current one.
        if (adCache.containsKey(key)) {
            adCache.get(key).setAdEventListener((AdData) null);
        }
    }
}

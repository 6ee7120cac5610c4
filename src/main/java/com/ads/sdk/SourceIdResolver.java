package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps three lookups in step: key to token, key to code, and token back to key. ConcurrentHashMap
 * rejects nulls, so a null key, code or token throws NullPointerException.
 */
public class SourceIdResolver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Map<String, String> tokenMap = new ConcurrentHashMap();
    private static final Map<String, String> codeMap = new ConcurrentHashMap();
    private static final Map<String, String> reverseMap = new ConcurrentHashMap();

    /**
     * The three puts are separate, so a concurrent reader can see the token before the code.
     * Caching the same key with a new token leaves the old token still mapped back to the key.
     */
    public static void cacheAdInfo(Context context, String code, String key, String token) {
        // When a hot patch is installed for this method, PatchProxy runs it and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{context, code, key, token}, null, changeQuickRedirect, true, 7708, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        tokenMap.put(key, token);
        codeMap.put(key, code);
        reverseMap.put(token, key);
    }

    public static String getTokenByKey(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 7709, new Class[]{String.class}, String.class);
        // Returns null for a key that was never cached.
        return proxy.isSupported ? (String) proxy.result : tokenMap.get(key);
    }

    public static String getCodeByKey(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 7710, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : codeMap.get(key);
    }

    public static String getKeyByToken(String token) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{token}, null, changeQuickRedirect, true, 7711, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : reverseMap.get(token);
    }
}

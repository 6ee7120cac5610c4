package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide map from string keys to ints. A ConcurrentHashMap allows calls from any thread, but
 * it rejects null keys and throws.
 */
public class IntValueStore {
    private static final Map<String, Integer> values = new ConcurrentHashMap<String, Integer>();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putInt(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, Integer.valueOf(value)}, null, changeQuickRedirect, true, 7703, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        values.put(key, Integer.valueOf(value));
    }

    public static int getInt(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 7704, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // -1 signals an absent key, so a stored -1 cannot be told apart from a missing entry.
        if (values.get(key) == null) {
            return -1;
        }
        return values.get(key).intValue();
    }
}

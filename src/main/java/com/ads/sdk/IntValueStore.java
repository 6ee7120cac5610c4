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

    public static void putInt(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, Integer.valueOf(i)}, null, changeQuickRedirect, true, 7703, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        values.put(str, Integer.valueOf(i));
    }

    public static int getInt(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 7704, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // -1 signals an absent key, so a stored -1 cannot be told apart from a missing entry.
        if (values.get(str) == null) {
            return -1;
        }
        return values.get(str).intValue();
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map with LRU eviction.
 */
public class LruMap<K, T> extends LinkedHashMap<K, T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int maxSize;

    public LruMap() {
        this(4, 4);
    }

    public LruMap(int capacity, int maxSize2) {
        this(capacity, maxSize2, true);
    }

    /**
     * With accessOrder true, the default of the shorter constructors, get moves an entry to the
     * end, so the least recently used entry goes first.
     */
    public LruMap(int capacity, int maxSize2, boolean accessOrder) {
        super(capacity, 0.75f, accessOrder);
        setMaxSize(maxSize2);
    }

    public void setMaxSize(int maxSize2) {
        this.maxSize = maxSize2;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, T> eldest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 23916, new Class[]{Map.Entry.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : size() > this.maxSize;
    }
}

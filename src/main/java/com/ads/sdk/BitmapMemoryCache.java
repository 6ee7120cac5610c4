package com.ads.sdk;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Holds bitmaps through soft references, so the garbage collector may drop any entry under memory
 * pressure and a later get returns null.
 */
public class BitmapMemoryCache implements BitmapCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every instance shares one map, and each constructor call replaces it and drops
     * what earlier instances stored.
     */
    private static HashMap<String, SoftReference<Bitmap>> entries;

    /**
     * The capacity argument is not used; the map has no size limit.
     */
    public BitmapMemoryCache(int cacheCapacity) {
        entries = new HashMap<String, SoftReference<Bitmap>>();
    }

    @Override
    public void put(String key, Bitmap value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 35594, new Class[]{String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A repeated key replaces the earlier reference.
        entries.put(key, new SoftReference<Bitmap>(value));
    }

    @Override
    public Bitmap get(String key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 35595, new Class[]{String.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        SoftReference<Bitmap> ref = entries.get(key);
        if (ref != null) {
            // Null both for a key never stored and for a bitmap already reclaimed; callers cannot
            // tell these apart.
            return ref.get();
        }
        return null;
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        entries.clear();
    }

}

package com.ads.sdk;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

public class DrawableCache {

    private static DrawableCache instance = null;

    /**
     * Holds at most 10 entries: sizeOf counts each drawable as 1, so the LruCache limit is an
     * entry count, not bytes.
     */
    private final LruCache<String, Drawable> cache = new LruCache<String, Drawable>(10) {
        @Override
        protected int sizeOf(String key, Drawable value) {
            return weigh(key, value);
        }

        int weigh(String key, Drawable value) {
            return value == null ? 0 : 1;
        }
    };

    private DrawableCache() {}

    /**
     * Lazy singleton without locking; two threads calling this at once can each build an instance.
     */
    public static DrawableCache getInstance() {
        if (instance == null) instance = new DrawableCache();
        return instance;
    }

    /**
     * Any Throwable from eviction is swallowed, so clearing never fails the caller.
     */
    public void clear() {
        try {
            if (cache != null) cache.evictAll();
        } catch (Throwable e) {
        }
    }
}

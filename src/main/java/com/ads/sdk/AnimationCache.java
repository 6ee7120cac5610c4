package com.ads.sdk;

import androidx.collection.LruCache;

/**
 * Process-wide cache of parsed Lottie compositions, keyed by a caller-chosen string.
 */
public class AnimationCache {
    private static final AnimationCache INSTANCE = new AnimationCache();

    /**
     * Holds at most 20 entries. The least recently used one is evicted first.
     */
    private final LruCache<String, com.airbnb.lottie.LottieComposition> cache = new LruCache<>(20);

    AnimationCache() {
    }

    public static AnimationCache getInstance() {
        return INSTANCE;
    }

    /**
     * A null key is treated as a miss rather than passed to LruCache, which would throw.
     */
    public com.airbnb.lottie.LottieComposition getComposition(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return cache.get(cacheKey);
    }

    /**
     * Puts with a null key are dropped for the same reason.
     */
    public void putComposition(String cacheKey, com.airbnb.lottie.LottieComposition composition) {
        if (cacheKey == null) {
            return;
        }
        cache.put(cacheKey, composition);
    }
}

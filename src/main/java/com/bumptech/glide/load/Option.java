package com.bumptech.glide.load;

import com.ads.sdk.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * The default updater writes nothing, so options created without an updater leave the cache
     * key digest unchanged.
     */
    private static final a<Object> a =
            new a<Object>() {
                @Override
                public void a(
                        byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
    private final a<T> c;

    private final T b;
    private final String key;

    /**
     * Volatile so the lazily built key bytes are seen by other threads. Two threads may both build
     * them, which is harmless because they get equal bytes.
     */
    private volatile byte[] e;

    public static <T> Option<T> a(String key) {
        return new Option<T>(key, null, Option.<T>c());
    }

    public static <T> Option<T> a(String key, T defaultValue) {
        return new Option<T>(key, defaultValue, Option.<T>c());
    }

    public static <T> Option<T> a(String key, T defaultValue,
                                  a<T> cacheKeyUpdater) {
        return new Option<T>(key, defaultValue, cacheKeyUpdater);
    }

    /**
     * The key must be non-empty and the updater non-null. The default value may be null.
     */
    private Option(String key, T value, a<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.b = value;
        this.c = Preconditions.checkNotNull(updater);
    }

    public T a() {
        return b;
    }

    public void a(T value, MessageDigest messageDigest) {
        c.a(b(), value, messageDigest);
    }

    private byte[] b() {
        if (e == null) {
            e = key.getBytes(g.a);
        }
        return e;
    }

    /**
     * Equality and hash use only the key. Two options with the same key but different defaults or
     * updaters are treated as the same map entry.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @SuppressWarnings("unchecked")
    private static <T> a<T> c() {
        return (a<T>) a;
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    /**
     * Writes an option's key bytes and value into a cache key digest.
     *
     * @param <T> The type associated with the {@link Option}.
     */
    public interface a<T> {

        /**
         * @param keyBytes         The key bytes of the {@link Option}.
         * @param value            The value to write.
         * @param messageDigest    The digest for the cache key to update.
         */
        void a(
                byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}

package com.bumptech.glide.load;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.ads.sdk.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements g {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    /**
     * Copies every entry of the other options in. Entries already here with the same key are
     * overwritten.
     */
    public void a(Options other) {
        values.putAll((SimpleArrayMap<? extends Option<?>, ?>) other.values);
    }

    public <T> Options a(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Option<T> option) {
        // containsKey is checked rather than testing get() for null, so a null stored on purpose
        // is returned instead of the option's default.
        return values.containsKey(option) ? (T) values.get(option) : option.a();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public void a(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);

            a(option, value, messageDigest);
        }
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    @SuppressWarnings("unchecked")
    private static <T> void a(
            Option<T> option, Object value, MessageDigest md) {
        option.a((T) value, md);
    }
}

package com.ads.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A Lazy whose value the initializer computes once, on the first getValue, under a lock (the given
 * one, or this object when none is given); the initializer is then dropped.
 */
public final class LazySynchronized<T> implements Lazy<T> {
    private static final Object UNSET = new Object();

    private Function0<? extends T> initializer;
    private volatile Object value = UNSET;
    private final Object lock;

    public LazySynchronized(Function0<? extends T> initializer, Object lock) {
        this.initializer = initializer;
        this.lock = lock != null ? lock : this;
    }

    /** Kotlin's default-argument form: bit 2 of mask leaves the lock unset. */
    public LazySynchronized(Function0<? extends T> initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object v = value;
        if (v != UNSET) {
            return (T) v;
        }
        synchronized (lock) {
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return (T) value;
        }
    }
}

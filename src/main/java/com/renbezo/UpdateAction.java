package com.renbezo;

/**
 * Predicate. In WeakContextCallback, true means the callback ran.
 */
public interface UpdateAction<T> {
    boolean test(T t);
}

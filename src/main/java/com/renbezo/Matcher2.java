package com.renbezo;

/**
 * Predicate. In WeakContextCallback, true means the callback ran.
 */
public interface Matcher2<T> {
    boolean test(T t);
}

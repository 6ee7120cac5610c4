package com.renbezo;

/**
 * Predicate. In Callback2, true means the callback ran.
 */
public interface Matcher2<T> {
    boolean test(T t);
}

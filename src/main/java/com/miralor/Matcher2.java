package com.miralor;

/** A check on one value, such as whether an update prompt may show in a context. */
public interface Matcher2<T> {
    boolean test(T object);
}

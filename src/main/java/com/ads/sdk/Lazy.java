package com.ads.sdk;

/**
 * Supplies a value on demand; getValue is its only member.
 */
public interface Lazy<T>
{
    T getValue();
}

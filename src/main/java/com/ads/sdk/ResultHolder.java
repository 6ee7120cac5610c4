package com.ads.sdk;

/**
 * Marker interface with no members; R appears nowhere in it.
 */
public interface ResultHolder<R>
{
}

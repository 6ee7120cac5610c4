package com.ads.sdk;

/**
 * Empty subclass that only inherits the static lazy factory.
 */
public class LazyHelper extends LazyKt
{
}

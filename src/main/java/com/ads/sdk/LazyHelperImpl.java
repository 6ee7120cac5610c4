package com.ads.sdk;

/**
 * Final, empty subclass that only exposes the inherited static lazy factory.
 */
public final class LazyHelperImpl extends LazyHelper
{
}

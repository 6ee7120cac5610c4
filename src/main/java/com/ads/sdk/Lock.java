package com.ads.sdk;

/**
 * Final class with no members, so its instances carry only their identity.
 */
public final class Lock {
}

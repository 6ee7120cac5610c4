package com.ads.sdk;

/**
 * Final subclass that only inherits the static addSuppressed helper.
 */
public final class ThrowableHelper extends ThrowableBase {
}

package com.ads.sdk;

/**
 * The extra data that an ad response may carry beside its content.
 */
public interface AdExtras {
}

package com.ads.sdk;

/**
 * The boolean result reports whether registration of the callback was accepted.
 */
public interface ForbiddenCallbackRegistrar {
    boolean registerCallback(ForbiddenCallback forbiddenCallback);
}

package com.ads.sdk;

import java.lang.reflect.Method;

/**
 * Callback given the reflected close Method when an ad is dismissed.
 */
public interface AdWrapper {
    void onAdDismissed(Method closeMethod);
}

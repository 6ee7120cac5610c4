package com.ads.sdk;

/**
 * Supplies service class names as a plain string array.
 */
public interface ServiceNameProvider {
    String[] getServiceNames();
}

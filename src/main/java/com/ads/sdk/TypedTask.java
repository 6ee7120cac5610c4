package com.ads.sdk;

/**
 * Supplies the endpoint path that is appended to the domain.
 */
public interface TypedTask {

    TaskPath getType();
}

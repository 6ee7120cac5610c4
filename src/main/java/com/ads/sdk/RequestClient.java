package com.ads.sdk;

/**
 * Creates a request spec and later runs it.
 */
public interface RequestClient<T> {
    void execute();
    RequestSpec<T> createBuilder();
}

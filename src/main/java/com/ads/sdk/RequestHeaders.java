package com.ads.sdk;

import java.util.Map;

/**
 * Sink for request headers, with read access to those collected.
 */
public interface RequestHeaders {

    void putHeader(String key, String value);

    Map<String, String> getHeaders();
}

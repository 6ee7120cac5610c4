package com.ads.sdk;

import java.util.Map;

/**
 * Sink for request headers, with read access to those collected.
 */
public interface Headers2 {

    void putHeader(String key, String value);

    Map<String, String> getHeaders();
}

package com.ads.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the content feed's HTTP layer: its URL and headers, set fluently. HttpClientFactory
 * hands out the concrete requests (PostRequest), which add their body and send it.
 */
public abstract class FeedHttpRequest {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public FeedHttpRequest url(String url) {
        this.url = url;
        return this;
    }

    /** A later value for the same name replaces the earlier one. */
    public FeedHttpRequest addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return this;
    }
}

package com.ads.sdk;

import java.util.Map;

public interface NetworkClient {
    /**
     * Both calls return void, so results arrive only through ResultCallback5.
     */
    void post(String url, String postData, Map<String, Object> headers, ResultCallback5 callback);
    void upload(String path, byte[] buffer, String csq, int cmd, ResultCallback5 callback);
}

package com.ads.sdk;

import java.util.Map;

public interface NetworkClient {
    /**
     * Both calls return void, so results arrive only through NetworkClientCallback.
     */
    void post(String url, String postData, Map<String, Object> headers, NetworkClientCallback callback);
    void upload(String path, byte[] buffer, String csq, int cmd, NetworkClientCallback callback);
}

// Stand-in for the content SDK's JavaScript bridge handler (com.bytedance.sdk.dp, not served): what
// takes the page's calls (handle) and the page's answers (onResult).
package com.ads.sdk;

public interface JsMessageHandler {
    void handle(String method, JsMessage message);

    void onResult(String method, JsMessage message);
}

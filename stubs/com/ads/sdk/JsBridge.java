// Stand-in for the content SDK's JavaScript bridge to its comment page (com.bytedance.sdk.dp, not
// served): it runs no page's script, so no message comes from the page (the handler is never called)
// and what is sent to it goes nowhere; its calls return as their callers need.
package com.ads.sdk;

import android.webkit.WebView;

import org.json.JSONObject;

public class JsBridge {

    public static JsBridge create(WebView webView) {
        return new JsBridge();
    }

    public JsBridge setHandler(JsMessageHandler handler) {
        return this;
    }

    /** An answer to the page's call callbackId; no page script runs to take it. */
    public void send(String callbackId, JSONObject data) {
    }

    public void release() {
    }
}

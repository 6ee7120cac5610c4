package com.ads.sdk;

import android.webkit.WebChromeClient;

/**
 * The comment page's chrome client, beside CommentWebViewClient on the same callback.
 */
public class CommentWebChromeClient extends WebChromeClient {
    private final WebViewCallback callback;

    public CommentWebChromeClient(WebViewCallback callback) {
        this.callback = callback;
    }
}

package com.ads.sdk;

/**
 * What a content web page reports to its panel: the page finished loading, or failed.
 */
public abstract class WebViewCallback {
    protected void onPageFinished(String url) {
    }

    protected void onReceivedError(String url, int errorCode, String description) {
    }
}

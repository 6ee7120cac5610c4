package com.ads.sdk;

/**
 * What a content web page reports to its panel: the page started or finished loading, or failed.
 */
public abstract class WebViewCallback {
    protected void onPageStarted(String url) {
    }

    protected void onPageFinished(String url) {
    }

    protected void onReceivedError(String url, int errorCode, String description) {
    }
}

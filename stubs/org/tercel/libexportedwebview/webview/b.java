package org.tercel.libexportedwebview.webview;

import android.graphics.Bitmap;
import android.webkit.JsResult;
import android.webkit.WebView;

/**
 * Stand-in for the page callback of the Tercel exported-WebView library (not served; the app names
 * it by its build name {@code b}). {@link TercelWebView}'s clients report a page's JS alert, start,
 * finish and load error here; each method does nothing unless the app overrides it.
 */
public class b {

    /** A JS alert; returns true when the callback handled (answered) it. */
    public boolean a(WebView webView, String url, String message, JsResult result) {
        return false;
    }

    /** A page started loading. */
    public void a(WebView webView, String url, Bitmap favicon) {
    }

    /** A page finished loading. */
    public void a(WebView webView, String url) {
    }

    /** A page failed to load. */
    public void a(WebView webView, int errorCode, String description, String failingUrl) {
    }
}

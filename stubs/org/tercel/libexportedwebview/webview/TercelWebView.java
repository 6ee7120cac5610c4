package org.tercel.libexportedwebview.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the Tercel exported-WebView library's web view (not served): a plain WebView whose
 * own WebViewClient and WebChromeClient hand page start, finish, load errors and JS alerts to the
 * callback set with {@link #setBrowserCallback}.
 */
public class TercelWebView extends WebView {
    private b browserCallback;

    public TercelWebView(Context context) {
        super(context);
    }

    public TercelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrowserCallback(b callback) {
        browserCallback = callback;
    }

    public WebViewClient getTercelWebViewCient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (browserCallback != null) {
                    browserCallback.a(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (browserCallback != null) {
                    browserCallback.a(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (browserCallback != null) {
                    browserCallback.a(view, errorCode, description, failingUrl);
                }
            }
        };
    }

    public WebChromeClient getTercelWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (browserCallback != null && browserCallback.a(view, url, message, result)) {
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }
        };
    }
}

package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * The campaign page's web view: JavaScript on, a bridge through which the page's calls reach a
 * {@link WebJsHandler} bound to the fragment, and calls back into the page's functions.
 */
public class AdWebView extends WebView {
    public WebJsHandler jsHandler;

    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /** The page's calls (method, params, callback) go to the fragment on the main thread. */
    public void bindFragment(Fragment fragment) {
        jsHandler = new WebJsHandler(fragment, this);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String method, String params, String callback) {
                Bundle data = new Bundle();
                data.putString("method", method);
                data.putString("params", params);
                data.putString("callback", callback);
                Message msg = jsHandler.obtainMessage();
                msg.setData(data);
                jsHandler.sendMessage(msg);
            }
        }, "bxad");
    }

    /** Calls the page's function {@code name} with {@code arg} written as its argument. */
    public void callJsFunction(String name, String arg) {
        loadUrl("javascript:" + name + "(" + arg + ")");
    }

    /** Keeps http(s) pages in the view; other schemes (an app's link) open outside it. */
    public static class AdWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            WebNavigator.openExternalUrl(view.getContext(), url);
            return true;
        }
    }

    public static class AdWebChromeClient extends WebChromeClient {
    }
}

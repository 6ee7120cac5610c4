// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: its web view
// teardown, under the obfuscated name its callers use: a(context, webView) stops it, a(webView)
// destroys it.
package com.bytedance.sdk.dp.core.web;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

public class d {
    public static void a(Context context, WebView webView) {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public static void a(WebView webView) {
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}

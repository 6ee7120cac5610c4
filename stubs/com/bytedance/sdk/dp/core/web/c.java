// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: its web view
// setup, under the obfuscated name its callers use: c.a(activity).a(cache).b(zoom).a(webView) turns
// on JavaScript and DOM storage and sets the cache and zoom switches.
package com.bytedance.sdk.dp.core.web;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class c {
    private boolean cache;
    private boolean zoom;

    public static c a(Activity activity) {
        return new c();
    }

    public c a(boolean cache) {
        this.cache = cache;
        return this;
    }

    public c b(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    public void a(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(zoom);
    }
}

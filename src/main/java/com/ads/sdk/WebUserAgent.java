package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebUserAgent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that a value written by initUserAgent on one thread is visible to getUserAgent
     * on others. Concurrent first calls may both initialize, which only repeats the work.
     */
    public static volatile String userAgent;

    public static void initUserAgent() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1454, new Class[0], Void.TYPE).isSupported) {
            Context appContext = AppContext.getAppContext();
            // From API 17 the default agent is read without building a WebView. Older versions
            // need a throwaway WebView, which is destroyed right after reading the agent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = WebSettings.getDefaultUserAgent(appContext);
                return;
            }
            WebView webView = new WebView(appContext);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
    }

    public static String getUserAgent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1455, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Lazy initialization. If the platform returns null, every call retries.
        if (userAgent == null) {
            initUserAgent();
        }
        return userAgent;
    }
}

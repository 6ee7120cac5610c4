package com.ads.sdk;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Builds a browser-style user agent once and caches it.
 */
public class PushUserAgent {
    private static String userAgent;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Synchronized, so concurrent first calls build the string only once.
     */
    public static synchronized String getUserAgent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12552, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (userAgent != null) {
            return userAgent;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Mozilla/5.0 (Linux; Android ");
            String release = Build.VERSION.RELEASE;
            // Unlike ApiUserAgent, this calls length() directly, so a null release would throw
            // here.
            if (release.length() > 0) {
                sb.append(release);
            } else {
                sb.append("1.0");
            }
            sb.append("; ");
            // The locale comes from DisplayLocaleUtils, not the default locale list.
            sb.append(DisplayLocaleUtils.getLocale().toString());
            sb.append("; ");
            String model = Build.MODEL;
            if (model.length() > 0) {
                sb.append(model);
            }
            sb.append(" Build/");
            sb.append(Build.ID);
            // A fixed WebKit/Chrome suffix follows the device details.
            sb.append(") AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");
            // Non-printable characters are dropped before caching, so the stored value is plain
            // ASCII.
            userAgent = filterPrintable(sb.toString());
            return userAgent;
        }
    }

    // Keeps only printable ASCII characters.
    private static String filterPrintable(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 12553, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= ' ' && ch <= '~') {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}

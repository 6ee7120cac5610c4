package com.ads.sdk;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.peltevio.sdk.push.PushConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the common request parameter string sent with each request.
 */
public class PushCommonParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCommonParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12418, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A HashMap is used, so the order of the pairs is not fixed.
        HashMap params = new HashMap();
        params.put("app_id", String.valueOf(PushConfig.getInstance().getAppId()));
        // The "app_version" key carries the process name, not a version number.
        params.put("app_version", AppContext.getProcessName());
        params.put("client_type", String.valueOf(1));
        // "lang" is omitted when no locale is available.
        if (DisplayLocaleUtils.getLocale() != null) {
            params.put("lang", DisplayLocaleUtils.getLocale().toString());
        }
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        // The SDK version is the constant 228.
        params.put("sdk_version", String.valueOf(228));
        String encoded = encodeParams(params, "UTF-8");
        // encodeParams never returns null, so this check always passes.
        if (encoded != null) {
            return filterPrintable(encoded);
        }
        return null;
    }

    // Keeps only printable ASCII characters.
    private static String filterPrintable(String text) {
        // URL encoding already leaves only ASCII, so this filter mainly guards against control
        // characters.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 12419, new Class[]{String.class}, String.class);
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

    /**
     * Produces "key=value;" pairs, each URL-encoded in the given charset, e.g. {"os":"30"} gives
     * "os=30;".
     */
    private static String encodeParams(Map<String, String> map, String charset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, charset}, null, changeQuickRedirect, true, 12420, new Class[]{Map.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Entries with a null value are skipped, so a null Build.MODEL leaves out "model".
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(entry.getKey(), charset));
                    sb.append('=');
                    sb.append(URLEncoder.encode(entry.getValue(), charset));
                    sb.append(';');
                }
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this path does not occur for the charset used here.
            throw new RuntimeException("Encoding not supported: " + charset, e);
        }
    }
}

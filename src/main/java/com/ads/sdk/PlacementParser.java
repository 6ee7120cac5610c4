package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;

public class PlacementParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 8447, new Class[]{Object[].class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Empty or null input yields null, not an empty list, so callers must null-check.
        if (t == null || t.length == 0) {
            return null;
        }
        ArrayList<T> arrayList = new ArrayList<>(t.length);
        arrayList.addAll(Arrays.asList(t));
        return arrayList;
    }

    /**
     * Separator goes only between parts: join("-", "a", "b", "c") gives "a-b-c". A null part is
     * appended as the text "null".
     */
    public static String join(String separator, String... parts) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{separator, parts}, null, changeQuickRedirect, true, 8448, new Class[]{String.class, String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (parts == null || parts.length == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                sb.append(parts[i]);
                if (i != parts.length - 1) {
                    sb.append(separator);
                }
            }
            return sb.toString();
        }
    }

    public static boolean isNullOrEmpty(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 8449, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The literal text "null" in any case counts as empty, since such strings can come from
        // server data.
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str);
    }
}

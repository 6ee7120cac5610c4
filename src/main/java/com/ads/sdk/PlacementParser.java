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
    public static <T> ArrayList<T> toArrayList(T... items) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 8447, new Class[]{Object[].class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Empty or null input yields null, not an empty list, so callers must null-check.
        if (items == null || items.length == 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(items.length);
        list.addAll(Arrays.asList(items));
        return list;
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

    public static boolean isNullOrEmpty(String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 8449, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The literal text "null" in any case counts as empty, since such strings can come from
        // server data.
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }
}

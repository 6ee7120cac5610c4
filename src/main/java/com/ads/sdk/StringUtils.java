package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * Every method first offers its call to the Robust PatchProxy; when a patch reports isSupported,
 * the patched result replaces the plain logic below.
 */
public class StringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String concat(String str1, String str2, String str3) {
        // The integer identifies this method to the patch mechanism; keep it unchanged and
        // distinct per method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str1, str2, str3}, null, changeQuickRedirect, true, 4638, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return str1 + str2 + str3;
    }

    /**
     * Appends both strings to sb in place and returns the whole builder contents, not just the new
     * part.
     */
    public static String appendTo(StringBuilder sb, String str1, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sb, str1, str2}, null, changeQuickRedirect, true, 4639, new Class[]{StringBuilder.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 4640, new Class[]{String.class}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        return new StringBuilder().append(str);
    }

    /**
     * Adds the four strings in argument order; nothing is added when a patch handles the call.
     */
    public static void addAll4(ArrayList arrayList, String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{arrayList, str, str2, str3, str4}, null, changeQuickRedirect, true, 4641, new Class[]{ArrayList.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        arrayList.add(str);
        arrayList.add(str2);
        arrayList.add(str3);
        arrayList.add(str4);
    }
}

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

    public static String concat(String first, String second, String third) {
        // The integer identifies this method to the patch mechanism; keep it unchanged and
        // distinct per method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second, third}, null, changeQuickRedirect, true, 4638, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return first + second + third;
    }

    /**
     * Appends both strings to sb in place and returns the whole builder contents, not just the new
     * part.
     */
    public static String appendTo(StringBuilder sb, String first, String second) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sb, first, second}, null, changeQuickRedirect, true, 4639, new Class[]{StringBuilder.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String initialText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{initialText}, null, changeQuickRedirect, true, 4640, new Class[]{String.class}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        return new StringBuilder().append(initialText);
    }

    /**
     * Adds the four strings in argument order; nothing is added when a patch handles the call.
     */
    public static void addAll4(ArrayList targetList, String first, String second, String third, String fourth) {
        if (PatchProxy.proxy(new Object[]{targetList, first, second, third, fourth}, null, changeQuickRedirect, true, 4641, new Class[]{ArrayList.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        targetList.add(first);
        targetList.add(second);
        targetList.add(third);
        targetList.add(fourth);
    }
}

package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class StringSplitter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ensures the path ends in exactly one separator. An empty or null path becomes just the
     * separator, for example "a/b" becomes "a/b/".
     */
    public static String withTrailingSeparator(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null,
                changeQuickRedirect, true, 5653,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(path)) {
            return File.separator;
        }
        if (path.charAt(path.length() - 1) != File.separatorChar) {
            return StringUtils.newBuilder(path).append(File.separatorChar).toString();
        }
        return path;

    }

    /**
     * Replaces one trailing separator with "0", or appends "0" otherwise. For example, "dir/" and
     * "dir" both give "dir0", and an empty or null input gives "0".
     */
    public static String withZeroSuffix(String suffix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suffix}, null,
                changeQuickRedirect, true, 5655,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(suffix)) {
            if (suffix.charAt(suffix.length() - 1) != File.separatorChar) {
                return suffix.concat("0");
            } else {
                return suffix.substring(0, suffix.length() - 1).concat("0");
            }
        }
        return "0";
    }

    public static String[] splitCommas(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null,
                changeQuickRedirect, true, 5656,
                new Class[]{String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (text == null) {
            return null;
        }
        // String.split drops trailing empty strings, so "a,b,," yields two elements.
        return text.split(",");
    }

}

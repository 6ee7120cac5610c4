package com.ads.sdk;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * The report page's check of an original link.
 */
public class LinkValidator {
    public static boolean isEmpty(String link) {
        return TextUtils.isEmpty(link) || TextUtils.isEmpty(link.trim());
    }

    public static boolean isValid(String link) {
        return link != null && Patterns.WEB_URL.matcher(link.trim()).matches();
    }
}

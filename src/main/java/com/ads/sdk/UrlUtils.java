package com.ads.sdk;

import android.text.TextUtils;

/**
 * The traffic source the content events carry as utm_source: the partner this app registered
 * with the content server, or the page (tag) the event came from while no partner is set.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String toUtmSource(String tag) {
        return TextUtils.isEmpty(DPConfigHolder.partner) ? tag : DPConfigHolder.partner;
    }
}

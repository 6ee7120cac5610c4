package com.ads.sdk;

import java.util.Locale;

/**
 * The language tag the junk-clean rules and their descriptions are asked for and cached under:
 * the device language's two-letter code ("xx" rows are the fallback for any language).
 */
public class CleanRuleLocale {
    public static String getLocaleTag() {
        Locale locale = Locale.getDefault();
        return locale == null ? "" : locale.getLanguage().toLowerCase(Locale.US);
    }
}

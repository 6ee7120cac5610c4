package com.ads.sdk;

import java.util.Locale;

/**
 * Counts as the content pages show them: below ten thousand as they are, above in units of ten
 * thousand (万) with the given number of decimals.
 */
public class AdSettingsHelper {
    public static String formatCount(long count, int decimals) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.ROOT, "%." + decimals + "f万", count / 10000.0);
    }
}

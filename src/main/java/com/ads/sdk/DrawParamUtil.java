package com.ads.sdk;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Values the content feed's requests and cells share: the client version, short texts, counts and
 * video durations as the cells show them.
 */
public class DrawParamUtil {

    /** The app's version name, sent as the client version. */
    public static String getClientVersion() {
        return AppContext.getAppVersion();
    }

    /** The text cut to at most max characters, the last of them "..." when it was longer. */
    public static String ellipsize(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return max <= 3 ? text.substring(0, max) : text.substring(0, max - 3) + "...";
    }

    /**
     * A count as a cell shows it: as it is below 10000, else in ten-thousands with at most the
     * given decimals and the 万 sign (12345 with 2 decimals gives "1.23万").
     */
    public static String formatCount(long count, int decimals) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal tenThousands = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), decimals, RoundingMode.DOWN);
        return tenThousands.stripTrailingZeros().toPlainString() + "万";
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on (75 gives "01:15"). */
    public static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Whether a draw feed mixes native ads in: both its ad code ids are given (the native one is used). */
    public static boolean isMixAd(com.bytedance.sdk.dp.DPWidgetDrawParams params) {
        return params != null && !android.text.TextUtils.isEmpty(params.mAdCodeId)
                && !android.text.TextUtils.isEmpty(params.mNativeAdCodeId);
    }
}

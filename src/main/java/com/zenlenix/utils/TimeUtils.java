package com.zenlenix.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间工具
 *
 */
public class TimeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatDuration(int millis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(millis)}, null, changeQuickRedirect, true,
                36578, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Zero, negative and anything from a full day upward all render as "00:00"; for example
        // 86400000 never reaches the formatting below.
        if (millis <= 0 || millis >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Integer division drops the sub-second part, so 1999 ms shows as "00:01".
        millis /= 1000;
        int seconds = millis % 60;
        int minutes = (millis / 60) % 60;
        int hours = millis / 3600;

        StringBuilder durationBuffer = new StringBuilder();
        Formatter durationFormatter = new Formatter(durationBuffer, Locale.getDefault());

        // Hours appear unpadded only when nonzero, e.g. 3725000 ms gives "1:02:05", while 65000 ms
        // gives "01:05".
        if (hours > 0) {
            return durationFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return durationFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static long getCurrentTimeMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36579, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return System.currentTimeMillis();
    }

    public static String getCurrentDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36580, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The pattern uses the default locale and time zone, so the day can differ from UTC near
        // midnight.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date (System.currentTimeMillis()));
    }
}

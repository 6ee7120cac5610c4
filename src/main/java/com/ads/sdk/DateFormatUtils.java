package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Formats epoch milliseconds as a date, for example "2020-01-31". A new formatter is created
     * on each call, so calls do not share formatter state. The device's default time zone and
     * locale apply.
     */
    public static String formatDate(long time) {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[] {Long.valueOf(time)},
                        null,
                        changeQuickRedirect,
                        true,
                        10000,
                        new Class[] {Long.TYPE},
                        String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * Formats epoch milliseconds as a 24-hour time of day, for example 13:05:09. The date part is
     * dropped.
     */
    public static CharSequence formatTime(long time) {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[] {Long.valueOf(time)},
                        null,
                        changeQuickRedirect,
                        true,
                        10001,
                        new Class[] {Long.TYPE},
                        CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return new SimpleDateFormat("HH:mm:ss").format(new Date(time));
    }

    /**
     * Sets each given Calendar field to 0. With no fields given, nothing changes. Setting
     * DAY_OF_MONTH to 0 rolls back into the previous month when the Calendar is lenient.
     */
    public static void clearFields(Calendar calendar, int... fields) {
        if (PatchProxy.proxy(
                        new Object[] {
                            calendar, fields,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        10002,
                        new Class[] {
                            Calendar.class, int[].class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        for (int i = 0; i < fields.length; i++) {
            calendar.set(fields[i], 0);
        }
    }
}

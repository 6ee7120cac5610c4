package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TimeZoneUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long getZoneOffset(TimeUnit timeUnit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeUnit}, null, changeQuickRedirect, true, 16378, new Class[]{TimeUnit.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // The offset is taken at the current instant, so it includes daylight saving; for UTC+8
        // and TimeUnit.HOURS this returns 8.
        Calendar instance = Calendar.getInstance();
        return timeUnit.convert((long) instance.getTimeZone().getOffset(instance.getTimeInMillis()), TimeUnit.MILLISECONDS);
    }
}

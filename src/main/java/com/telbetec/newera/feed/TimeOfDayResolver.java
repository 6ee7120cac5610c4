package com.telbetec.newera.feed;

import com.zenlenix.utils.FileUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.dorravio.library.CloudConfig;
import org.json.JSONObject;

public class TimeOfDayResolver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("", Locale.CHINA);

    public static TimeOfDay getCurrentPeriod() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4306, new Class[0], TimeOfDay.class);
        if (patchProxyResult.isSupported) {
            return (TimeOfDay) patchProxyResult.result;
        }

        try {
            String response = FileUtil.readToString(CloudConfig.getConfigFile(""));

            JSONObject jsonObject = new JSONObject(response);

            String morningTime = jsonObject.optString(TimeOfDay.TYPE_MORNING.jsonKey);
            String noonTime = jsonObject.optString(TimeOfDay.TYPE_NOON.jsonKey);
            String afternoonTime = jsonObject.optString(TimeOfDay.TYPE_AFTER_NOON.jsonKey);

            if (TimeOfDayResolver.isInRangeSpec(morningTime, TimeOfDayResolver.timeFormat))
                return TimeOfDay.TYPE_MORNING;
            else if (TimeOfDayResolver.isInRangeSpec(noonTime, TimeOfDayResolver.timeFormat))
                return TimeOfDay.TYPE_NOON;
            else if (TimeOfDayResolver.isInRangeSpec(afternoonTime, TimeOfDayResolver.timeFormat))
                return TimeOfDay.TYPE_AFTER_NOON;

        } catch (Exception e) {
        }

        return TimeOfDay.TYPE_DEFAULT;
    }

    public static boolean isTimeInRange(String left, String right, SimpleDateFormat dateFormat) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{left, right, dateFormat}, null, changeQuickRedirect, true, 4308, new Class[]{String.class, String.class, SimpleDateFormat.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (left.equals(right))
            return false;
        try {
            // Normalize the current time to the same format so only the time-of-day part is compared
            Date now = dateFormat.parse(dateFormat.format(new Date()));

            Date start = dateFormat.parse(left);
            Date end = dateFormat.parse(right);
            if (now.getTime() >= start.getTime() && now.getTime() <= end.getTime())
                return true;
        } catch (ParseException parseException) {
        }
        return false;
    }

    public static boolean isInRangeSpec(String spec, SimpleDateFormat dateFormat) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{spec, dateFormat}, null, changeQuickRedirect, true, 4307, new Class[]{String.class, SimpleDateFormat.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        String[] part = spec.split("");
        if (part != null && part.length == 2)
            return isTimeInRange(part[0], part[1], dateFormat);
        return false;
    }
}

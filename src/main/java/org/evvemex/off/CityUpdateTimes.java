package org.evvemex.off;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.city.CityInfo;

import java.util.Calendar;

/**
 * Per-city timestamps and refresh interval, each stored under a fixed prefix plus
 * CityStorage.cityKey(city), so every city keeps its own values.
 */
public class CityUpdateTimes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveUpdateTime(Context context, CityInfo city) {
        // When a Robust patch takes over this method, the patched body runs instead and the rest
        // is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12780,
                new Class[]{Context.class, CityInfo.class}, void.class).isSupported) {
            return;
        }
        if (city == null) {
            return;
        }
        // Time of the last partial update, read back by getUpdateTime and isHourlyUpdateDue.
        CityStore.setCityLong(context, "city_update_s_time." + CityStorage.cityKey(city), System.currentTimeMillis());
    }

    public static void saveIntervalTime(Context context, CityInfo city, String intervalTime) {
        if (PatchProxy.proxy(new Object[]{context, city, intervalTime}, null, changeQuickRedirect, true, 12782,
                new Class[]{Context.class, CityInfo.class, String.class}, void.class).isSupported) {
            return;
        }
        if (city == null) {
            return;
        }
        // An intervalTime that is null or not a number stores -1, which getUpdateInterval reads as
        // "no stored interval".
        long time = -1;
        try {
            time = Long.parseLong(intervalTime);
        } catch (NumberFormatException e) {
        }

        CityStore.setCityLong(context, "city_update_interval_time." + CityStorage.cityKey(city), time);
    }

    public static void saveFullUpdateTime(Context context, CityInfo city) {
        if (PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12781,
                new Class[]{Context.class, CityInfo.class}, void.class).isSupported) {
            return;
        }
        if (city == null) {
            return;
        }
        // Time of the last full update, read by isUpdateDue; 0 there means never updated.
        CityStore.setCityLong(context, "city_update_s_f_time." + CityStorage.cityKey(city), System.currentTimeMillis());
    }

    public static long getUpdateTime(Context context, CityInfo city) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12783,
                new Class[]{Context.class, CityInfo.class}, long.class);
        if (params.isSupported) {
            return (Long) params.result;
        }
        // 0 means never updated, either because the city is null or because nothing is stored.
        return city == null ? 0L : CityStore.getLong(context, "city_update_s_time." + CityStorage.cityKey(city), 0L);
    }

    public static long getFullUpdateTime(Context context, CityInfo city) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12784,
                new Class[]{Context.class, CityInfo.class}, long.class);
        if (params.isSupported) {
            return (Long) params.result;
        }
        return city == null ? 0L : CityStore.getLong(context, "city_update_s_f_time." + CityStorage.cityKey(city), 0L);
    }

    public static long getUpdateInterval(Context context, CityInfo city) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12785,
                new Class[]{Context.class, CityInfo.class}, long.class);
        if (params.isSupported) {
            return (Long) params.result;
        }
        if (city == null) {
            return 0L;
        }

        // The -1 default lines up with the unparseable marker that saveIntervalTime writes.
        long interval = CityStore.getLong(context, "city_update_interval_time." + CityStorage.cityKey(city), -1L);
        if (interval == -1L) {
            // No stored interval: use the configured hours, plus the extra minutes when on the full hour
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int min = calendar.get(Calendar.MINUTE);
            int baseHour = WeatherPrefs.getInstance(context).getUpdateBaseHour();
            int randomMin = WeatherPrefs.getInstance(context).getUpdateRandomMinutes();
            // The extra minutes apply only when the current minute is exactly 0. For example, base
            // 2 h and 15 min give 8,100,000 ms at 10:00 and 7,200,000 ms at 10:01.
            if (min == 0) {
                interval = randomMin * 60000L + baseHour * 3600000L;
            } else {
                interval = baseHour * 3600000L;
            }
        } else {
            // Stored interval is in seconds
            interval *= 1000L;
        }

        return interval;
    }

    public static void clearUpdateTimes(Context context, CityInfo city) {
        if (PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12786,
                new Class[]{Context.class, CityInfo.class}, void.class).isSupported) {
            return;
        }
        if (city == null) {
            return;
        }

        String cityKey = CityStorage.cityKey(city);
        // Both timestamps are reset, so the next due checks treat the city as never updated; the
        // interval key is kept.
        CityStore.setCityId(context, "city_update_s_f_time." + cityKey);
        CityStore.setCityId(context, "city_update_s_time." + cityKey);
    }

    public CityUpdateTimes() {
    }
}

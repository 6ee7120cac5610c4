package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miletix.filesgo.R;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.evvemex.off.WeatherFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Weather condition codes (0..47, 3200 = not available): the night form of a day code, the text
 * of a code, and the time of a weather result.
 */
public class WeatherUtils {
    private static final String PREFS = "weather_utils";

    /**
     * The code to show for the result's local hour: at night (between sunset and sunrise of the
     * result's astronomy) sunny and hot show clear night (31), fair 34 shows 33, partly cloudy
     * 30/44 shows 29 and mostly cloudy 28 shows 27. Without sun times the code stays.
     */
    public static int getConvertCode(WeatherResultBean result, int code) {
        if (result == null || result.getWeather() == null || result.getWeather().getAstronomy() == null) {
            return code;
        }
        int hour = toCalendar(result.getUtc()).get(Calendar.HOUR_OF_DAY);
        if (WeatherFormatUtils.isDaytime(result.getWeather().getAstronomy(), hour)) {
            return code;
        }
        switch (code) {
            case 32:
            case 36:
                return 31;
            case 34:
                return 33;
            case 30:
            case 44:
                return 29;
            case 28:
                return 27;
            default:
                return code;
        }
    }

    /** The text of a condition code; codes outside 0..47 read "Not available". */
    public static String getWeatherDesc(Context context, int code) {
        String[] names = context.getResources().getStringArray(R.array.weather_conditions);
        if (code < 0 || code >= names.length) {
            return context.getString(R.string.weather_not_available);
        }
        return names[code];
    }

    /** Today's condition text: the server's description, else the text of the code. */
    public static String getDailyDesc(Context context, WeatherResultBean result) {
        WeatherBean weather = result == null ? null : result.getWeather();
        if (weather == null) {
            return context.getString(R.string.weather_not_available);
        }
        if (!TextUtils.isEmpty(weather.getDescription())) {
            return weather.getDescription();
        }
        return getWeatherDesc(context, weather.getCode());
    }

    /** The result's time ("yyyy-MM-dd HH:mm:ss"); now when it is missing or unreadable. */
    public static Calendar toCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
            } catch (Exception e) {
                calendar.setTimeInMillis(System.currentTimeMillis());
            }
        }
        return calendar;
    }

    /** Keeps the time of the last weather answer the app received. */
    public static void onWeatherUpdated(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("last_update", System.currentTimeMillis()).apply();
    }
}

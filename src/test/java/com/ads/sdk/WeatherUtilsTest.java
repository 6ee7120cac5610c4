package com.ads.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.weathersdk.weather.domain.model.weather.AstronomyBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A day condition code turns into its night form between sunset and sunrise of the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherUtilsTest {

    private static WeatherResultBean result(String time, AstronomyBean astronomy) {
        WeatherBean weather = new WeatherBean();
        weather.setAstronomy(astronomy);
        WeatherResultBean result = new WeatherResultBean();
        result.setWeather(weather);
        result.setUtc(time);
        return result;
    }

    @Test
    public void dayCodesTakeTheirNightFormAfterSunset() {
        AstronomyBean sun = new AstronomyBean(1L, "2026-12-14 06:30:00", "2026-12-14 18:10:00");
        assertEquals(31, WeatherUtils.getConvertCode(result("2026-12-14 22:00:00", sun), 32));
        assertEquals(29, WeatherUtils.getConvertCode(result("2026-12-14 22:00:00", sun), 30));
        // Rain has no night form; noon keeps the day code.
        assertEquals(12, WeatherUtils.getConvertCode(result("2026-12-14 22:00:00", sun), 12));
        assertEquals(32, WeatherUtils.getConvertCode(result("2026-12-14 12:00:00", sun), 32));
        // Without sun times the code stays.
        assertEquals(32, WeatherUtils.getConvertCode(result("2026-12-14 22:00:00", null), 32));
    }

    @Test
    public void conditionTextByCode() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Sunny", WeatherUtils.getWeatherDesc(context, 32));
        assertEquals("Not available", WeatherUtils.getWeatherDesc(context, 3200));
    }
}

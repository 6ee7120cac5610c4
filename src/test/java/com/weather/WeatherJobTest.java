package com.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.WeatherManager;
import com.galmera.locker.sdk.WeatherView;
import com.miletix.filesgo.R;
import com.weathersdk.WeatherError;
import com.weathersdk.listener.WeatherListener;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.evvemex.off.CityStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Job 18, weather: the lock screen's weather widget shows the weather of the saved city and opens
 * the weather detail, whose header and forecast show it too. The weather server (wglobal.prop,
 * this machine) does not answer, so the SDK falls back to the weather it stored for the city, as
 * its fetcher stores an answer. With nothing stored the widget shows the city without a
 * temperature (WeatherNoWeatherTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobTest {
    /**
     * A server answer for the test's city, in degrees Fahrenheit (the screens show Celsius): now 50
     * (high 59, low 32), five forecast days, the first without a high.
     */
    private static final String ANSWER = "{\"code\":0,\"data\":{\"logId\":5,\"result\":{\"city\":\"Testville\","
            + "\"cityId\":4242,\"weather\":{\"temp\":50,\"max\":59,\"min\":32,\"code\":26,\"description\":\"Cloudy\",\"date\":\"2026-12-14 00:00:00\","
            + "\"forecast\":[{\"date\":\"2026-12-14 00:00:00\",\"max\":-1000,\"min\":36,\"code\":26},"
            + "{\"date\":\"2026-12-15 00:00:00\",\"max\":68,\"min\":50,\"code\":32},{\"date\":\"2026-12-16 00:00:00\",\"max\":70,\"min\":52,\"code\":32},"
            + "{\"date\":\"2026-12-17 00:00:00\",\"max\":72,\"min\":54,\"code\":11},{\"date\":\"2026-12-18 00:00:00\",\"max\":75,\"min\":57,\"code\":11}]}}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final CityInfo city = new CityInfo(4242L, "Testville");

    @Test
    public void lockScreenWeatherOpensTheDetailWithTheForecast() {
        CityStorage.saveCity(app, city);
        final WeatherResultBean[] parsed = new WeatherResultBean[1];
        WeatherManager.getInstance().searchWeather(app, new WeatherListener() {
            @Override
            public void onSuccess(WeatherResultBean result) {
                parsed[0] = result;
            }

            @Override
            public void onError(WeatherError error) {
            }
        }, ANSWER);
        WeatherManager.getInstance().saveWeather(app, parsed[0], city);

        final WeatherView widget = new WeatherView(app, null);
        widget.refresh();
        runUntil(() -> widget.weatherLoaded);
        assertEquals("10", widget.temperatureView.getText().toString());
        // Today's forecast had no high: the SDK gave it the day's (59 F, 15 C).
        assertEquals("15° / 2°", widget.weatherDescView.getText().toString());
        assertEquals("Testville", widget.cityView.getText().toString());

        widget.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(org.evvemex.off.WeatherDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(org.evvemex.off.WeatherDetailActivity.class, detail).setup().get();
        runUntil(() -> activity.findViewById(R.id.current_weather_range) != null
                && ((TextView) activity.findViewById(R.id.current_weather_range)).length() > 0);
        assertEquals("10", ((TextView) activity.findViewById(R.id.current_weather_temperature)).getText().toString());
        assertEquals("15° / 2°", ((TextView) activity.findViewById(R.id.current_weather_range)).getText().toString());
        RecyclerView forecast = activity.findViewById(R.id.rv_forecast);
        assertNotNull(forecast);
        assertEquals(4, forecast.getAdapter().getItemCount());
        View tomorrow = forecast.getLayoutManager().findViewByPosition(0);
        assertEquals("20°", ((TextView) tomorrow.findViewById(R.id.text_high_temperature)).getText().toString());
        assertEquals("10°", ((TextView) tomorrow.findViewById(R.id.text_low_temperature)).getText().toString());
    }

    /** Runs the main looper while the SDK's pool and the HTTP client work, until the screen shows it. */
    static void runUntil(BooleanSupplier shown) {
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(true, shown.getAsBoolean());
    }
}

package com.weather;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The weather's error path: the weather server (wglobal.prop's host, this machine) does not
 * answer, so the lock screen's widget shows the saved city with no temperature while nothing is
 * stored for it, and the weather the SDK stored for it once there is.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherNoWeatherTest {

    @Test
    public void noAnswerShowsTheStoredWeatherOrTheCityWithoutTemperature() {
        Application app = RuntimeEnvironment.getApplication();
        CityInfo city = new CityInfo(4343L, "Emptyville");
        CityStorage.saveCity(app, city);
        final WeatherView widget = new WeatherView(app, null);
        widget.refresh();
        WeatherJobTest.runUntil(() -> app.getString(R.string.no_city_temperature).equals(widget.weatherDescView.getText().toString()));
        assertEquals(app.getString(R.string.no_temperature), widget.temperatureView.getText().toString());
        assertEquals("Emptyville", widget.cityView.getText().toString());

        // The SDK stores an answer it reads for the city, as its fetcher does.
        WeatherManager.getInstance().searchWeather(app, new WeatherListener() {
            @Override
            public void onSuccess(WeatherResultBean result) {
                WeatherManager.getInstance().saveWeather(app, result, city);
            }

            @Override
            public void onError(WeatherError error) {
            }
        }, WeatherJobTest.ANSWER);
        widget.refresh();
        WeatherJobTest.runUntil(() -> widget.weatherLoaded);
        assertEquals("10", widget.temperatureView.getText().toString());
    }
}

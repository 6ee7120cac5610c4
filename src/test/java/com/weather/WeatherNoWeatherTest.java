package com.weather;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galmera.locker.sdk.WeatherView;
import com.miletix.filesgo.R;
import com.weathersdk.weather.domain.model.city.CityInfo;

import org.evvemex.off.CityStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The weather's error path: the weather server (this machine) does not answer and no weather is
 * stored for the saved city, so the SDK hands on an empty result and the lock screen's widget
 * shows the city with no temperature.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherNoWeatherTest {

    @Test
    public void noAnswerAndNothingStoredShowsTheCityWithoutTemperature() {
        Application app = RuntimeEnvironment.getApplication();
        CityStorage.saveCity(app, new CityInfo(4343L, "Emptyville"));
        final WeatherView widget = new WeatherView(app, null);
        widget.refresh();
        WeatherJobTest.runUntil(() -> app.getString(R.string.no_city_temperature).equals(widget.weatherDescView.getText().toString()));
        assertEquals(app.getString(R.string.no_temperature), widget.temperatureView.getText().toString());
        assertEquals("Emptyville", widget.cityView.getText().toString());
    }
}

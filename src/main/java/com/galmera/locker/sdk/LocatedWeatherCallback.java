package com.galmera.locker.sdk;

import com.weathersdk.WeatherError;
import com.weathersdk.callback.WeatherListener;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.evvemex.off.ChargePrefs;
import org.evvemex.off.CityStorage;
import org.evvemex.off.CityUpdateTimes;
import org.evvemex.off.WeatherFormatUtils;

/**
 * Same handling as AutoLocationCallback, for the requestAutoLocationWeather path.
 */
public class LocatedWeatherCallback implements WeatherListener {

    public final LocatedWeatherTask task;

    public LocatedWeatherCallback(LocatedWeatherTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(WeatherResultBean wb) {
        if (task.callback == null) return;
        if (wb != null && wb.getWeather() != null) {
            // The located result replaces the stored auto city.
            CityInfo autoCity = WeatherFormatUtils.toCityInfo(true, wb);
            CityStorage.saveAutoCity(WeatherManager.getAppContext(task.manager), autoCity);
            ChargePrefs.saveChargeBool(WeatherManager.getAppContext(task.manager), "key_weather_auto_location", true);
            CityUpdateTimes.saveUpdateTime(WeatherManager.getAppContext(task.manager), autoCity);
            CityUpdateTimes.saveFullUpdateTime(WeatherManager.getAppContext(task.manager), autoCity);
            CityUpdateTimes.saveIntervalTime(WeatherManager.getAppContext(task.manager), autoCity, String.valueOf(wb.getNextTime()));
            task.loading.set(false);
            task.callback.onFinish();
            task.callback.onSuccess(wb);
        } else {
            onError(null);
        }
    }

    @Override
    public void onError(WeatherError error) {
        if (task.callback == null) return;
        CityStorage.getFirstCity(WeatherManager.getAppContext(task.manager));
        // Turns auto-location on even when locating failed.
        ChargePrefs.saveChargeBool(WeatherManager.getAppContext(task.manager), "key_weather_auto_location", true);
        task.loading.set(false);
        task.callback.onFinish();
        task.callback.onFailure(error);
    }
}

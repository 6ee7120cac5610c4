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
 * Stores the city from a location-based result as the auto city and records its update times.
 */
public class AutoLocationCallback implements WeatherListener {

    public final AutoLocationTask task;

    public AutoLocationCallback(AutoLocationTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(WeatherResultBean wb) {
        if (task.callback == null) return;
        if (wb != null && wb.getWeather() != null) {
            CityInfo autoCity = WeatherFormatUtils.toCityInfo(true, wb);
            CityStorage.saveAutoCity(WeatherManager.getAppContext(task.manager), autoCity);
            // Auto-location stays on after both success and failure.
            ChargePrefs.saveChargeBool(WeatherManager.getAppContext(task.manager), "key_weather_auto_location", true);
            CityUpdateTimes.saveUpdateTime(WeatherManager.getAppContext(task.manager), autoCity);
            CityUpdateTimes.saveFullUpdateTime(WeatherManager.getAppContext(task.manager), autoCity);
            CityUpdateTimes.saveIntervalTime(WeatherManager.getAppContext(task.manager), autoCity, String.valueOf(wb.getNextTime()));
            task.loading.set(false);
            task.callback.onFinish();
            // Passes the raw result, not one merged with the stored city.
            task.callback.onSuccess(wb);
        } else {
            onError(null);
        }
    }

    @Override
    public void onError(WeatherError error) {
        if (task.callback == null) return;
        // The returned city is not used.
        CityStorage.getFirstCity(WeatherManager.getAppContext(task.manager));
        ChargePrefs.saveChargeBool(WeatherManager.getAppContext(task.manager), "key_weather_auto_location", true);
        task.loading.set(false);
        task.callback.onFinish();
        task.callback.onFailure(error);
    }
}

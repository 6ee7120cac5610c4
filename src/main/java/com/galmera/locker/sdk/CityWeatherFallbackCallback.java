package com.galmera.locker.sdk;

import com.weathersdk.WeatherError;
import com.weathersdk.callback.WeatherListener;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.evvemex.off.CityUpdateTimes;
import org.evvemex.off.WeatherFormatUtils;

/**
 * Handles the network refresh started after a cached city result was due for update, then releases
 * the loading flag.
 */
public class CityWeatherFallbackCallback implements WeatherListener {

    public final CityWeatherCallback callback;

    public CityWeatherFallbackCallback(CityWeatherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(WeatherResultBean wb) {
        if (callback.task.callback == null) return;
        // A result without weather counts as a failure, so onFinish and onFailure run once.
        if (wb != null && wb.getWeather() != null) {
            // Stores the refresh and interval times against the stored city, which drives the next
            // isUpdateDue check.
            CityUpdateTimes.saveUpdateTime(WeatherManager.getAppContext(callback.task.manager), callback.task.cityInfo);
            CityUpdateTimes.saveFullUpdateTime(WeatherManager.getAppContext(callback.task.manager), callback.task.cityInfo);
            CityUpdateTimes.saveIntervalTime(WeatherManager.getAppContext(callback.task.manager), callback.task.cityInfo, String.valueOf(wb.getNextTime()));
            callback.task.loading.set(false);
            callback.task.callback.onFinish();
            callback.task.callback.onSuccess(WeatherFormatUtils.applyCityInfo(callback.task.cityInfo, wb));
        } else {
            onError(null);
        }
    }

    @Override
    public void onError(WeatherError error) {
        if (callback.task.callback == null) return;
        callback.task.loading.set(false);
        callback.task.callback.onFinish();
        callback.task.callback.onFailure(error);
    }
}

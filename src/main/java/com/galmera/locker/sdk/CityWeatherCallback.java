package com.galmera.locker.sdk;

import com.weathersdk.callback.WeatherRequestCallback;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.evvemex.off.WeatherFormatUtils;

/**
 * Receives the cached weather for a stored city and decides whether a network refresh must follow.
 */
public class CityWeatherCallback implements WeatherRequestCallback {

    public final CityWeatherTask task;

    public CityWeatherCallback(CityWeatherTask task) {
        this.task = task;
    }

    @Override
    public void onResult(WeatherResultBean wb) {
        if (task.callback == null) return;
        // A cached result is delivered right away; a later refresh can call onFinish and onSuccess
        // a second time.
        if (wb != null && wb.getWeather() != null) {
            task.callback.onFinish();
            task.callback.onSuccess(WeatherFormatUtils.applyCityInfo(task.cityInfo, wb));
        }
        // Failure is reported only when the data is not due and the cache is empty; a due update
        // retries instead.
        if (!WeatherFormatUtils.isUpdateDue(WeatherManager.getAppContext(task.manager), task.cityInfo)) {
            if (wb == null || wb.getWeather() == null) {
                task.loading.set(false);
                task.callback.onFinish();
                task.callback.onFailure(null);
                return;
            }
        } else {
            if (task.cityInfo.isAutoLocation()) {
                WeatherManager.fetchWeather(task.manager, task.callback, task.cityInfo, task.loading);
            } else {
                if (WeatherManager.weatherApiOf(task.manager) == null) return;
                // Skips the refresh when another request already holds the loading flag.
                if (task.loading.getAndSet(true)) return;
                WeatherManager.weatherApiOf(task.manager).refreshWeather(new CityWeatherFallbackCallback(this), task.cityInfo);
            }
        }
    }
}

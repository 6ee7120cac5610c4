package com.galmera.locker.sdk;

import com.weathersdk.weather.domain.model.city.CityInfo;

import org.evvemex.off.WeatherCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable posted to the main looper that asks the SDK for weather, using location when
 * forceUpdate is set.
 */
public class AutoLocationTask implements Runnable {
    public final WeatherManager manager;
    public final WeatherCallback callback;
    public final CityInfo cityInfo;
    public final AtomicBoolean loading;
    public final boolean forceUpdate;

    public AutoLocationTask(WeatherManager manager, WeatherCallback callback, AtomicBoolean loading, CityInfo cityInfo, boolean forceUpdate) {
        this.manager = manager;
        this.callback = callback;
        this.loading = loading;
        this.cityInfo = cityInfo;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void run() {
        // Unlike CityWeatherTask, callback is not null-checked here.
        if (WeatherManager.weatherApiOf(manager) == null) {
            callback.onFinish();
            callback.onFailure(null);
            return;
        }
        // Only one request may hold the loading flag; a concurrent one returns silently with no
        // onFinish.
        if (loading.getAndSet(true)) return;
        WeatherManager.weatherApiOf(manager).requestWeather(new AutoLocationCallback(this), cityInfo, forceUpdate);
    }
}

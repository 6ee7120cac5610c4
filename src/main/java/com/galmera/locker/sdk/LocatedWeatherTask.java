package com.galmera.locker.sdk;

import com.weathersdk.weather.domain.model.city.CityInfo;

import org.evvemex.off.WeatherCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that asks the SDK to locate the device and fetch weather; cityInfo may be null.
 */
public class LocatedWeatherTask implements Runnable {
    public final WeatherManager manager;
    public final WeatherCallback callback;
    public final CityInfo cityInfo;
    public final AtomicBoolean loading;

    public LocatedWeatherTask(WeatherManager manager, WeatherCallback callback, AtomicBoolean loading, CityInfo cityInfo) {
        this.manager = manager;
        this.callback = callback;
        this.loading = loading;
        this.cityInfo = cityInfo;
    }

    @Override
    public void run() {
        if (WeatherManager.weatherApiOf(manager) == null) {
            callback.onFinish();
            callback.onFailure(null);
            return;
        }
        // Returns without callbacks if a request is already in flight.
        if (loading.getAndSet(true)) return;
        WeatherManager.weatherApiOf(manager).requestAutoLocationWeather(new LocatedWeatherCallback(this), cityInfo);
    }
}

package com.galmera.locker.sdk;

import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.city.CityInfo;

import org.evvemex.off.WeatherCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable posted to the main looper that reads cached weather for one stored city.
 */
public class CityWeatherTask implements Runnable {
    public final WeatherManager manager;
    public final WeatherCallback callback;
    public final CityInfo cityInfo;
    public final AtomicBoolean loading;

    public CityWeatherTask(WeatherManager manager, WeatherCallback callback, CityInfo cityInfo, AtomicBoolean loading) {
        this.manager = manager;
        this.callback = callback;
        this.cityInfo = cityInfo;
        this.loading = loading;
    }

    @Override
    public void run() {
        // Reports a failure instead of dropping the request when the SDK was released.
        if (WeatherManager.weatherApiOf(manager) == null) {
            if (callback != null) {
                callback.onFinish();
                callback.onFailure(new WeatherError(0, "weatherApi == null"));
            }
            return;
        }
        WeatherManager.weatherApiOf(manager).getWeather(new CityWeatherCallback(this), cityInfo);
    }
}

package com.ads.sdk;

import com.bx.adsdk.WeatherCallbacks;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;

/**
 * A weather server request: a city search by name, or the weather of a city. BaseWeatherService
 * and its subclasses implement it.
 */
public interface WeatherService {
    void searchCity(WeatherCallbacks.CityResultCallback callback, String cityName, BasicModel basicModel);

    void fetchWeather(WeatherCallbacks.WeatherResultCallback callback, CityInfo city, BasicModel basicModel);
}

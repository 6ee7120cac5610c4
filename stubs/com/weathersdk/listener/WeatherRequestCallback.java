// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: receives the stored weather of a city, or null when there is none.
package com.weathersdk.listener;

import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

public interface WeatherRequestCallback {
    void onResult(WeatherResultBean result);
}

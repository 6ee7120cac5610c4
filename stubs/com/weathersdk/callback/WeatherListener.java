// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: receives the outcome of a weather request.
package com.weathersdk.callback;

import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

public interface WeatherListener {
    void onSuccess(WeatherResultBean result);

    void onError(WeatherError error);
}

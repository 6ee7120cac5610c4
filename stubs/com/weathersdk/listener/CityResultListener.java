// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: receives the cities a search found.
package com.weathersdk.listener;

import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.city.CityResultBean;

public interface CityResultListener {
    void onSuccess(CityResultBean result);

    void onError(WeatherError error);
}

package com.bx.adsdk;

import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.city.CityResultBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

/**
 * Weather SDK callbacks.
 */
public interface WeatherCallbacks {

    /**
     * Result of a request whose response is a raw string. It reports either success or a
     * WeatherError.
     */
    interface StringCallback {
        void onSuccess(String response);
        void onError(WeatherError error);
    }

    /**
     * Result of a city search, carrying the CityResultBean.
     */
    interface CityResultCallback {
        void onSuccess(CityResultBean result);
        void onError(WeatherError error);
    }

    /**
     * Result of a weather request. WeatherManager treats a null success value as a failure.
     */
    interface WeatherResultCallback {
        void onSuccess(WeatherResultBean result);
        void onError(WeatherError error);
    }
}

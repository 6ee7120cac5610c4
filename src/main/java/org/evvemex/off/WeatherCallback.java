package org.evvemex.off;

import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

/**
 * Lifecycle callbacks for one weather request.
 */
public interface WeatherCallback {
    void onStart();

    void onFinish();

    void onSuccess(WeatherResultBean result);

    void onFailure(WeatherError error);
}

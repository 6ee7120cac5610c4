// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: receives the raw answer of a query.
package com.weathersdk.callback;

import com.weathersdk.WeatherError;

public interface WeatherQueryListener {
    void onSuccess(String response);

    void onError(WeatherError error);
}

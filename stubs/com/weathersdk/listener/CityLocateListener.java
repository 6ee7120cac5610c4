// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: receives the located city.
package com.weathersdk.listener;

import com.weathersdk.weather.domain.model.city.CityInfo;

public interface CityLocateListener {
    void onLocated(CityInfo cityInfo);
}

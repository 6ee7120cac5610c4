// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: receives the raw answer of a query
// (the SDK's string callback, com.bx.adsdk.WeatherCallbacks.StringCallback).
package com.weathersdk.callback;

import com.bx.adsdk.WeatherCallbacks;

public interface WeatherQueryListener extends WeatherCallbacks.StringCallback {
}

// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: receives the outcome of a weather
// request; the SDK's manager (com.ads.sdk.WeatherManager) takes it under the listener package's name.
package com.weathersdk.callback;

public interface WeatherListener extends com.weathersdk.listener.WeatherListener {
}

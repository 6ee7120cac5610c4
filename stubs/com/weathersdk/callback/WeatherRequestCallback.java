// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: receives the stored weather of a
// city, or null when there is none; the SDK's manager (com.ads.sdk.WeatherManager) takes it under the listener
// package's name.
package com.weathersdk.callback;

public interface WeatherRequestCallback extends com.weathersdk.listener.WeatherRequestCallback {
}

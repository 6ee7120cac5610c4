// Stand-in for the front of the weather service SDK (com.weathersdk), which no registry serves. Its
// work is the SDK's own logic that the app ships in com.ads.sdk (WeatherManager with its fetchers,
// parser and store): each call hands on to it. The server's address is the host given to init
// (the app's wglobal.prop "sl.weather.host", this machine); when nothing answers there, a request
// falls back to the weather stored for the city, as the SDK's manager does.
package com.weathersdk;

import android.content.Context;

import com.ads.sdk.WeatherHttpCallback;
import com.ads.sdk.WeatherLoader;
import com.ads.sdk.WeatherManager;
import com.weathersdk.callback.WeatherListener;
import com.weathersdk.callback.WeatherQueryListener;
import com.weathersdk.callback.WeatherRequestCallback;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;

import okhttp3.Request;

public class WeatherSdk {
    private static WeatherSdk instance;
    private Context context;
    private BasicModel basicModel;

    public static synchronized WeatherSdk getInstance() {
        if (instance == null) {
            instance = new WeatherSdk();
        }
        return instance;
    }

    private static WeatherManager manager() {
        return WeatherManager.getInstance();
    }

    public void init(Context context, String host, BasicModel basicModel) {
        this.context = context == null ? null : context.getApplicationContext();
        this.basicModel = basicModel;
        manager().setSelectedCity(host);
        manager().initDatabase(this.context);
    }

    public void release() {
        manager().release(context);
        context = null;
    }

    public void requestLocationWeather(WeatherListener listener, CityInfo cityInfo, boolean useLocation) {
        manager().requestWeather(context, cityInfo, listener, basicModel, useLocation);
    }

    public void requestCityWeather(WeatherListener listener, CityInfo cityInfo) {
        manager().requestWeather(context, cityInfo, listener, basicModel, false);
    }

    public void requestAutoLocationWeather(WeatherListener listener, CityInfo cityInfo) {
        manager().requestWeather(context, cityInfo, listener, basicModel, true);
    }

    /** Fresh weather from the server only, with no fall-back to the stored weather. */
    public void refreshWeather(WeatherListener listener, CityInfo cityInfo) {
        manager().requestWeatherNetwork(context, cityInfo, listener, basicModel, false);
    }

    public void requestWeather(WeatherListener listener, CityInfo cityInfo, boolean useLocation) {
        manager().requestWeather(context, cityInfo, listener, basicModel, useLocation);
    }

    /** Answers the weather stored for the city, or null. */
    public void queryWeather(WeatherRequestCallback callback, CityInfo cityInfo) {
        manager().queryWeather(context, callback, cityInfo);
    }

    public void getWeather(WeatherRequestCallback callback, CityInfo cityInfo) {
        queryWeather(callback, cityInfo);
    }

    public void removeCity(CityInfo cityInfo) {
        manager().deleteWeatherByCity(context, cityInfo);
    }

    /** The raw answer of the weather server to a URL. */
    public void query(WeatherQueryListener listener, String url) {
        new WeatherLoader(context).getHttpClient().newCall(new Request.Builder().url(url).build())
                .enqueue(new WeatherHttpCallback(listener));
    }
}

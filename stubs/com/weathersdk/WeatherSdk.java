// Stand-in for the weather service SDK (com.weathersdk), which no registry serves. No weather server is reached from
// this build: a request for fresh weather ends with a WeatherError through the caller's listener,
// and the stored weather of a city comes from the SDK's store (DaoHelper).
package com.weathersdk;

import android.content.Context;

import com.weathersdk.callback.WeatherListener;
import com.weathersdk.callback.WeatherQueryListener;
import com.weathersdk.callback.WeatherRequestCallback;
import com.weathersdk.weather.dao.helper.DaoHelper;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;

public class WeatherSdk {
    /** Error code of a request that no weather service answered. */
    public static final int ERROR_NO_SERVICE = -1;
    private static WeatherSdk instance;
    private Context context;
    private String host;
    private BasicModel basicModel;

    public static synchronized WeatherSdk getInstance() {
        if (instance == null) {
            instance = new WeatherSdk();
        }
        return instance;
    }

    public void init(Context context, String host, BasicModel basicModel) {
        this.context = context == null ? null : context.getApplicationContext();
        this.host = host;
        this.basicModel = basicModel;
    }

    public void release() {
        context = null;
    }

    private void fail(WeatherListener listener) {
        if (listener != null) {
            listener.onError(new WeatherError(ERROR_NO_SERVICE, "no weather service for " + host));
        }
    }

    public void requestLocationWeather(WeatherListener listener, CityInfo cityInfo, boolean useLocation) {
        fail(listener);
    }

    public void requestCityWeather(WeatherListener listener, CityInfo cityInfo) {
        fail(listener);
    }

    public void requestAutoLocationWeather(WeatherListener listener, CityInfo cityInfo) {
        fail(listener);
    }

    public void refreshWeather(WeatherListener listener, CityInfo cityInfo) {
        fail(listener);
    }

    public void requestWeather(WeatherListener listener, CityInfo cityInfo, boolean useLocation) {
        fail(listener);
    }

    /** Answers the weather stored for the city, or null. */
    public void queryWeather(WeatherRequestCallback callback, CityInfo cityInfo) {
        if (callback != null) {
            callback.onResult(context == null ? null : DaoHelper.getInstance(context).queryResultByCity(cityInfo));
        }
    }

    public void getWeather(WeatherRequestCallback callback, CityInfo cityInfo) {
        queryWeather(callback, cityInfo);
    }

    public void removeCity(CityInfo cityInfo) {
        if (context != null) {
            DaoHelper helper = DaoHelper.getInstance(context);
            helper.delete(helper.returnQueryDataByCity(cityInfo));
        }
    }

    public void query(WeatherQueryListener listener, String url) {
        if (listener != null) {
            listener.onError(new WeatherError(ERROR_NO_SERVICE, "no weather service for " + url));
        }
    }
}

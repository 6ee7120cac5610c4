/*
 * Turns a weather JSON string that is already in hand into a processed result, synchronously on
 * the calling thread. It applies the same null checks and buildWeatherResult step as
 * WeatherFetcher. It then saves the result through WeatherManager under a new empty CityInfo and
 * reports success. Unlike WeatherFetcher, it does not call WeatherUtils.onWeatherUpdated.
 */
package com.ads.sdk;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weathersdk.WeatherError;
import com.weathersdk.listener.WeatherListener;
import com.weathersdk.weather.domain.model.BaseModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

public class WeatherJsonParser extends BaseWeatherService{

    private Context context;

    public WeatherJsonParser(Context context) {
        this.context = context;
    }

    /**
     * Errors use the same codes as the network path: 1000 when parsing gives null, and 1002 when
     * data or result is missing.
     */
    public void parseWeather(WeatherListener listener, String weatherStr) {
        BaseModel<DataBean<WeatherResultBean>> json = gson.fromJson(weatherStr, new TypeToken<BaseModel<DataBean<WeatherResultBean>>>() {}.getType());
        if (json == null) {
            listener.onError(new WeatherError(1000,"未知错误"));
            return;
        }
        if (null == json.getData() || null == json.getData().getResult()) {
            listener.onError(new WeatherError(1002,"服务器异常"));
            return;
        }

        WeatherResultBean weatherResultBean = buildWeatherResult(context, json.getData());
        WeatherManager.getInstance().saveWeather(context, weatherResultBean, new CityInfo());
        listener.onSuccess(weatherResultBean);
    }

}

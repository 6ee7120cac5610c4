/*
 * Gets weather for a city from WeatherManager instead of over HTTP. fetchWeather first calls the
 * base no-op, then asks WeatherManager.queryWeather for the city and forwards its result to the
 * callback. basicModel reaches only that no-op.
 */
package com.ads.sdk;

import com.bx.adsdk.WeatherCallbacks;

import android.content.Context;

import com.weathersdk.listener.WeatherRequestCallback;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

/**
 * 天气Loader,指定城市请求天气
 */
public class WeatherLoader extends BaseWeatherService{

	private Context context;
	
	public WeatherLoader(Context context) {
		this.context = context;
	}

	@Override
	public void fetchWeather(final WeatherCallbacks.WeatherResultCallback callback,CityInfo city,BasicModel basicModel) {
		super.fetchWeather(callback,city,basicModel);
		// Only onResult is handled, so every answer from queryWeather is reported through
		// onSuccess, whatever it holds.
		WeatherManager.getInstance().queryWeather(context, new WeatherRequestCallback() {
			@Override
			public void onResult(WeatherResultBean result) {
				callback.onSuccess(result);
			}
		},city);
	}

}

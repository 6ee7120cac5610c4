/*
 * Searches for cities by name over HTTP and returns the filtered matches asynchronously. The URL
 * joins the selected base address, the city search path and a name parameter. The response string
 * arrives through WeatherHttpCallback and Gson parses it into the nested
 * BaseModel/DataBean/CityResultBean shape. After the checks, filterCityResult runs on it before
 * the caller receives it.
 */
package com.ads.sdk;

import com.bx.adsdk.WeatherCallbacks;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.BaseModel;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityResultBean;

import okhttp3.Request;

/**
 * 根据输入查询城市
 */
public class CitySearchService extends BaseWeatherService{
	
	private Context context;
	
	public CitySearchService(Context context) {
		this.context = context;
	}

	@Override
	public void searchCity(final WeatherCallbacks.CityResultCallback callback, String cityName,BasicModel basicModel) {
		// With no callback there is nobody to report to, so no request is made.
		if (callback == null) {
			return;
		}
		Request.Builder builder = new Request.Builder();
		String url = WeatherRequestUtils.buildUrl(context,WeatherApiConfig.getSelectedCity()+WeatherApiConfig.citySearchPath, "name", cityName, null,basicModel);
		Request qp = builder.url(url).build();
		getHttpClient().newCall(qp).enqueue(new WeatherHttpCallback(new WeatherCallbacks.StringCallback() {

			@Override
			public void onSuccess(String data) {
				// A null parse result maps to error 1000 and a body without data or result maps to
				// 1002. Only after both checks is the result filtered.
				BaseModel<DataBean<CityResultBean>> json = gson.fromJson(data, new TypeToken<BaseModel<DataBean<CityResultBean>>>(){}.getType());
				if (json == null) {
					callback.onError(new WeatherError(1000,"未知错误"));
					return;
				}
				if (null == json.getData() || null == json.getData().getResult()) {
					callback.onError(new WeatherError(1002,"服务器异常"));
					return;
				}

				callback.onSuccess(filterCityResult(context,json.getData()));

			}

			@Override
			public void onError(WeatherError error) {
				// Errors raised by WeatherHttpCallback pass through unchanged.
				callback.onError(error);
			}
		}));
	}

}

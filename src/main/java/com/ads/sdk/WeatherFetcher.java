/*
 * Requests weather for one city over HTTP and delivers the processed result asynchronously. The
 * URL joins the selected base address with the weather data path and the city info. On a response
 * the JSON is parsed, checked and completed by buildWeatherResult. It is then announced through
 * WeatherUtils.onWeatherUpdated and saved for that city through WeatherManager, and only after
 * that passed to the callback. Each enqueued call is also recorded in the shared calls list.
 */
package com.ads.sdk;

import com.bx.adsdk.WeatherCallbacks;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.BaseModel;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 天气Loader,指定城市请求天气
 */
public class WeatherFetcher extends BaseWeatherService{
	
	private Context context;
	
	public WeatherFetcher(Context context) {
		this.context = context;
	}

	@Override
	public void fetchWeather(final WeatherCallbacks.WeatherResultCallback callback,final CityInfo cityInfo,BasicModel basicModel) {
		if (callback == null) {
			return;
		}
		Request.Builder builder = new Request.Builder();
		// No name parameter is passed. The city info and the basic model decide what the server
		// returns.
		Request qp = builder.url(WeatherRequestUtils.buildUrl(context,WeatherApiConfig.getSelectedCity() + WeatherApiConfig.weatherDataPath, null, null, cityInfo,basicModel)).build();
		Call call = getHttpClient().newCall(qp);
		call.enqueue(new WeatherHttpCallback(new WeatherCallbacks.StringCallback() {

			@Override
			public void onSuccess(String json) {
				// Uses the same checks as the city search: a null parse gives 1000, and missing
				// data or result gives 1002.
				BaseModel<DataBean<WeatherResultBean>> data = gson.fromJson(json, new TypeToken<BaseModel<DataBean<WeatherResultBean>>>(){}.getType());
				if (data == null) {
					callback.onError(new WeatherError(1000,"未知错误"));
					return;
				}
				if (null == data.getData() || null == data.getData().getResult()) {
					callback.onError(new WeatherError(1002,"服务器异常"));
					return;
				}
				// The result is completed before it is saved, so the stored copy carries the same
				// derived fields the callback sees.
				WeatherResultBean bean = buildWeatherResult(context, data.getData());
				WeatherUtils.onWeatherUpdated(context);
				WeatherManager.getInstance().saveWeather(context, bean, cityInfo);
				callback.onSuccess(bean);
			}

			@Override
			public void onError(WeatherError error) {
				callback.onError(error);
			}
			
		}));
		// Added after enqueue, so the list may hold calls that are still running or already
		// finished.
		calls.add(call);
	}



}

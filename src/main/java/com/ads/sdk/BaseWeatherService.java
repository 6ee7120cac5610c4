/*
 * Shared base for the weather services. It holds one Gson instance and a list of OkHttp calls, and
 * it builds an HTTP client lazily that every subclass shares through a static field. Subclasses
 * fetch or parse a response and pass its DataBean to buildWeatherResult or to filterCityResult.
 * buildWeatherResult stamps the log id and derives the description, code, hourly offsets, warning
 * hours and forecast temperatures in place. filterCityResult keeps only matching places.
 * searchCity and fetchWeather are empty defaults that the concrete services override.
 */
package com.ads.sdk;

import com.bx.adsdk.WeatherCallbacks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.city.CityResultBean;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.Hour24WthBean;
import com.weathersdk.weather.domain.model.weather.WarnBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class BaseWeatherService implements WeatherService {
	
	protected Gson gson = new Gson();
	
	/**
	 * Holds calls for later handling. WeatherFetcher appends each call it enqueues, and nothing
	 * here removes them.
	 */
	protected List<Call> calls = new ArrayList<Call>();
	
	/**
	 * Static, so one client is shared by every service instance. getHttpClient creates it on first
	 * use.
	 */
	private static OkHttpClient client;

	public OkHttpClient getHttpClient() {
		if (client == null) {
			client = new OkHttpClient();
			// newBuilder() 的结果未被使用，超时设置不会作用到 client 上
			client.newBuilder().connectTimeout(20 * 1000, TimeUnit.SECONDS);
		}
		return client;
	}

	/**
	 * Changes and returns the same result object that dateBean holds. Callers must already have
	 * checked that getResult() is non-null, because it is cast and used directly. The hourly
	 * marking uses the response's UTC field to find the current hour.
	 */
	public WeatherResultBean buildWeatherResult(Context context,
			DataBean dateBean) {
		long newWeatherId = dateBean.getLogId();
		WeatherResultBean resultBean = (WeatherResultBean) dateBean.getResult();
		resultBean.setWeatherid(newWeatherId);
		WeatherBean weather = resultBean.getWeather();
		if (weather != null) {
			weather.setDailyDesc(WeatherUtils.getDailyDesc(context, resultBean));// 描述
			weather.setConvertCode(WeatherUtils.getConvertCode(resultBean, weather.getCode()));
			// 按 UTC 时间对应的当前小时标记逐小时数据
			markHourOffset(weather, true,
					WeatherUtils.toCalendar(resultBean.getUtc()).get(Calendar.HOUR_OF_DAY));
			fixWarnRange(weather);// 预警缺少起止时间时默认 4-10
			fillForecastTemps(weather);// 填充空数据
		}
		return resultBean;
	}

	/**
	 * Keeps only non-null places whose place type is "7", in their original order. A missing or
	 * empty list leaves an empty list. The same result object is returned with its place list
	 * replaced.
	 */
	public CityResultBean filterCityResult(Context context,
			DataBean dateBean) {
		CityResultBean data = (CityResultBean) dateBean.getResult();
		List<CityInfo> cityInfos = new ArrayList<CityInfo>();
		if (data != null && data.getPlace() != null
				&& data.getPlace().size() != 0) {
			for (CityInfo info : data.getPlace()) {
				if (info == null) {
					continue;
				}
				if ("7".equals(info.getPlaceType())) {
					cityInfos.add(info);
				}
			}
		}
		data.setPlace(cityInfos);
		return data;
	}

	/**
	 * Only warnings that carry a code or a description are changed. If either boundary hour is -1,
	 * both are overwritten, so start 6 with end -1 becomes 4 to 10.
	 */
	private void fixWarnRange(WeatherBean weather) {
		WarnBean warn = weather.getWarn();
		if (warn != null && (warn.getCode() != 0 || !TextUtils.isEmpty(warn.getDesc()))) {
			if (warn.getStartHour() == -1 || warn.getEndHour() == -1) {
				warn.setStartHour(4);
				warn.setEndHour(10);
			}
		}
	}

	/**
	 * A forecast max or min of -1000 or 0 counts as absent and is replaced by the day-level value
	 * from weather. For example, a forecast min of 0 with a weather min of 12 becomes 12.
	 */
	private void fillForecastTemps(WeatherBean weather) {
		List<ForecastBean> forecasts = weather.getForecast();
		if (forecasts != null && forecasts.size() != 0) {
			for (ForecastBean bean : forecasts) {
				if (bean.getMax() == -1000 || bean.getMax() == 0) {
					bean.setMax(weather.getMax());
				}
				if (bean.getMin() == -1000 || bean.getMin() == 0) {
					bean.setMin(weather.getMin());
				}
			}
		}
	}
	
	/**
	 * 当前小时之前的条目标记为 -1，当前小时标记为 0，之后的条目标记为 1。
	 */
	private void markHourOffset(WeatherBean weather, boolean first,
			int currentCalendarHour) {
		List<Hour24WthBean> hour24wth = weather.getHour24_wth();
		if (hour24wth != null && hour24wth.size() != 0) {
			for (Hour24WthBean bean : hour24wth) {
				if (bean == null) {
					continue;
				}
				// While first is true, every entry whose hour differs from the current hour gets
				// -1. The first match gets 0 and clears first, so later entries get 1, or 0 if the
				// hour matches again. For example, hours 8, 9, 10, 11 with current hour 10 give
				// -1, -1, 0, 1. If no hour matches, every entry gets -1.
				if (first && (currentCalendarHour > bean.getHour() || currentCalendarHour < bean.getHour())) {
					bean.setIsTimeOut(-1);// 已过去
					continue;
				}
				if (currentCalendarHour == bean.getHour()) {
					bean.setIsTimeOut(0); // 当前小时
				} else {
					bean.setIsTimeOut(1); // 之后的小时
				}
				first = false;
			}
		}
	}

	/**
	 * Default no-op that CitySearchService overrides.
	 */
	public void searchCity(WeatherCallbacks.CityResultCallback callback, String cityName, BasicModel basicModel) {}

	/**
	 * Default no-op. WeatherFetcher overrides it, and WeatherLoader still calls it through super.
	 */
	public void fetchWeather(WeatherCallbacks.WeatherResultCallback callback, CityInfo city, BasicModel basicModel) {}

}

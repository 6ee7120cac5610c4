package com.ads.sdk;

import android.content.Context;

import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class WeatherRequestUtils {

	/**
	 * 用于取消网络请求
	 */
	private static List<Call> pendingCalls = new ArrayList<Call>();
	
	public static synchronized void trackCall(Call call) {
		if (pendingCalls == null) {
			return;
		}
		try {
			if (!pendingCalls.contains(call)){
				pendingCalls.add(call);
			}
		} catch (Exception e) {}
	}
	
	public static synchronized void cancelPendingCalls() {
		if (pendingCalls == null || pendingCalls.size() == 0) {
			return;
		}
		try {
			for (Call call : pendingCalls) {
				if (call != null && !call.isCanceled()) {
					call.cancel();
				}
			}
		} catch (Exception e) {
		} finally {
			pendingCalls.clear();
		}
	}

	public static String buildUrl(Context context,String path, String pKey, String pValue,CityInfo cityInfo,BasicModel model) {
		StringBuilder query = new StringBuilder();
		StringBuilder url = new StringBuilder();
		Locale loc = Locale.getDefault();
		String lang = loc.getLanguage()+"-"+loc.getCountry();
		if (cityInfo == null) {
			query.append("cityId=");
		} else {
			if(cityInfo.getCityId() == 0){
				query.append("cityId=");
			}else{
				query.append("cityId=").append(cityInfo.getCityId());
			}
			if(cityInfo.getLat()!= 0){
				query.append("&lat=").append(cityInfo.getLat());
			}
			if(cityInfo.getLon()!=0){
				query.append("&lon=").append(cityInfo.getLon());
			}
		}
		
		String clientId = "";
		if (model != null && model.getClientId() != null) {
			clientId = model.getClientId();
		}
		
		query.append("&lang=").append(lang);
		query.append("&v=").append(2);
		if (pKey != null) {
			query.append("&").append(pKey).append("=").append(pValue);
		}
		query.append("&").append(QueryParamBuilder.getInstance().buildParams(context,clientId, null));
		String encodedQuery = encodeQuery(query.toString());
		url.append(path).append("?")
				.append("q=").append(encodedQuery);
		return url.toString();
	}
	
	/**
	 * 天气URL加密
	 */
	private static String encodeQuery(String url) {
		String u = CryptoUtils.base64Encode(CryptoUtils.desEncrypt(url,FileNames.hashEmpty()));
		try {
			return URLEncoder.encode(u, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

}

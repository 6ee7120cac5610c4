package com.ads.sdk;

import com.bx.adsdk.WeatherCallbacks;

import android.text.TextUtils;

import com.weathersdk.WeatherError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 统一的 HTTP 返回回调
 */
public class WeatherHttpCallback implements Callback {

    private WeatherCallbacks.StringCallback callback;

    public WeatherHttpCallback(WeatherCallbacks.StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onError(new WeatherError(1004, formatException(e)));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (callback == null) {
            if (response != null) response.close();
            return;
        }
        WeatherRequestUtils.trackCall(call);
        if (response == null || response.body() == null) {
            callback.onError(new WeatherError(1000,"未知错误"));
            return;
        }
        if (response.code() != 200 && response.code() != 304) {
            response.close();
            callback.onError(new WeatherError(response.code(), response.message()));
            return;
        }
        try {
            String data = response.body().string();
            if (TextUtils.isEmpty(data)) {
                callback.onError(new WeatherError(1000,"未知错误"));
            } else {
                callback.onSuccess(data);
            }
        } catch (Exception e) {
            if (!e.toString().contains("Canceled")) {
                callback.onError(new WeatherError(1003,formatException(e)));
            }
        }
    }

    private String formatException(Exception e) {
        StringBuilder ret = new StringBuilder();
        StackTraceElement[] traceElements = e.getStackTrace();
        ret.append(e.toString());
        if (traceElements != null && traceElements.length > 0) {
            for (int i = 0; i < traceElements.length; i++) {
                ret.append("\n");
                ret.append(traceElements[i].toString());
            }
        }
        return ret.toString();
    }

}

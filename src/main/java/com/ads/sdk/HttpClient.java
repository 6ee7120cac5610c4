package com.ads.sdk;

import android.net.Uri;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OkHttpClient httpClient;

    private final Gson gson;


    /**
     * One client shared through SingletonHolder; 30 s connect, write and read timeouts, redirects
     * followed.
     */
    private HttpClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .followRedirects(true)
                .build();
        gson = new Gson();
    }

    public static HttpClient getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44343, new Class[0],
                HttpClient.class);
        if (result.isSupported) {
            return (HttpClient) result.result;
        }
        return SingletonHolder.instance;
    }

    public <T> void getAsync(String url, Map<String, String> params, final DataResponseCallback<T> callback) {
        if (PatchProxy.proxy(new Object[]{url, params, callback}, this, changeQuickRedirect, false, 44344,
                new Class[]{String.class, Map.class, DataResponseCallback.class}, void.class).isSupported) {
            return;
        }

        // Existing query parameters decide whether the first added param starts with "&" or "?".
        Set<String> keys = Uri.parse(url).getQueryParameterNames();
        boolean hasParams = keys != null && keys.size() > 0;

        StringBuffer sb = new StringBuffer(url);
        if (params != null) {
            int index = 0;
            for (String key : params.keySet()) {
                // Keys and values are appended without URL encoding.
                if (index != 0 || hasParams) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append(key);
                sb.append("=");
                sb.append(params.get(key));
                index++;
            }
        }
        Request request = new Request.Builder().url(sb.toString()).build();
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 44341,
                                new Class[]{Call.class, IOException.class}, void.class).isSupported) {
                            return;
                        }
                        callback.onError(-1, e.getMessage(), null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 44342,
                                new Class[]{Call.class, Response.class}, void.class).isSupported) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            try {
                                // The result type is read from the callback's first generic
                                // interface, so the callback must be a class that directly
                                // implements DataResponseCallback with a concrete type, such as an
                                // anonymous DataResponseCallback<Foo>; a lambda or raw type fails here
                                // and goes to onError.
                                Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                                Class clz = (Class) type;
                                if (clz == String.class) {
                                    // String results get the raw body; any other type is parsed by
                                    // Gson.
                                    callback.onSuccess((T) response.body().string());
                                } else {
                                    callback.onSuccess((T) gson.fromJson(response.body().string(), clz));
                                }
                            } catch (Exception e) {
                                callback.onError(-1, e.getMessage(), null);
                            }
                        } else {
                            // Non-2xx responses report the status code as HttpException without
                            // reading the body.
                            callback.onError(response.code(), new HttpException(response.code()).getMessage(), null);
                        }

                    }
                });
    }


    /**
     * Holder idiom: the instance is created on first getInstance call, thread-safely by class
     * initialization.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HttpClient instance = new HttpClient();
    }
}

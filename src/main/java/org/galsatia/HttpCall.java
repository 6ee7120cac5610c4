package org.galsatia;

import android.content.Context;

import com.ads.sdk.NetworkCacheFiles;
import com.ads.sdk.CommonUtils;
import com.ads.sdk.ApiUserAgent;
import com.ads.sdk.DnsCache;
import com.ads.sdk.EventListenerFactory;
import com.ads.sdk.HttpCallRequest;
import com.ads.sdk.HttpResultParser;
import com.ads.sdk.SslInstaller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpCall<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TimingListener listener;
    private final Context context;
    private HttpCallRequest request;
    private OkHttpClient client;
    private static OkHttpClient sharedClient;
    private boolean canceled;
    private AsyncCallback callback;
    private HttpResultParser<T> converter;
    private boolean enableRetry;

    public HttpCall(Context context, HttpCallRequest request, HttpResultParser<T> converter) {
        this(context, request, converter, false, null);
    }

    public HttpCall(Context context, HttpCallRequest request, HttpResultParser<T> converter,
             boolean enableRetry) {
        this(context, request, converter, enableRetry, null);
    }

    /**
     * Creates new instance of caller.
     *
     * @param context Android context
     * @param request request descriptor
     * @param converter response converter
     * @param enableRetry set true if you enable retry on failure, otherwise false
     * @param configurer transform the final OkHttpClient if not null.
     */
    public HttpCall(Context context, HttpCallRequest request, HttpResultParser<T> converter,
             boolean enableRetry, ClientConfigurer configurer) {
        this.context = context;
        this.enableRetry = enableRetry;
        this.request = request;
        this.converter = converter;
        converter.setRequest(request);
        request.setHttpCall(this);
        if (sharedClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .followRedirects(true)
                    .retryOnConnectionFailure(true);
            try {
                sharedClient = builder.build();
            } catch (AssertionError e) {
                builder.connectionSpecs(Collections.unmodifiableList(
                        Collections.singletonList(ConnectionSpec.CLEARTEXT)
                ));
                sharedClient = builder.build();
            }
        }
        client = buildClient(this.request, configurer);
        NetworkCacheFiles.installSocketFactory(client.sslSocketFactory());
    }

    public static void applyConfig(CallListener config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 14798, new Class[]{CallListener.class}, Void.TYPE).isSupported) {
            return;
        }
        SslInstaller.install(config);
    }

    static OkHttpClient buildClient(HttpCallRequest request, ClientConfigurer configurer) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{request, configurer}, null, changeQuickRedirect, true, 14801, new Class[]{HttpCallRequest.class, ClientConfigurer.class}, OkHttpClient.class);
        if (patchResult.isSupported) {
            return (OkHttpClient) patchResult.result;
        }
        OkHttpClient.Builder builder = sharedClient.newBuilder()
                .addInterceptor(request)
                .eventListenerFactory(new EventListenerFactory(true))
                .dns(new FallbackDns());
        if (configurer != null) configurer.configure(builder);
        return builder.build();
    }

    public Context getContext() {
        return context;
    }

    private Request buildRequest(HttpCallRequest request) throws Exception {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 14803, new Class[]{HttpCallRequest.class}, Request.class);
        if (patchResult.isSupported) {
            return (Request) patchResult.result;
        }
        HttpUrl url = rewriteUrl(request.getUrl());
        String userAgent = ApiUserAgent.getDeviceInfo(getContext());
        String userAgentPath = request.getPathSuffix();
        if (userAgentPath != null) {
            userAgent += "_" + userAgentPath;
        }
        Request.Builder builder = new Request.Builder()
                .url(url).cacheControl(CacheControl.FORCE_NETWORK)
                .removeHeader("User-Agent").addHeader("User-Agent", userAgent);
        request.attachBody(builder);
        request.unprepare();
        request.prepare(context, builder);
        request.isPrepared();

        return builder.build();
    }

    private HttpUrl rewriteUrl(HttpUrl url) {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14804, new Class[]{HttpUrl.class}, HttpUrl.class);
        if (patchResult.isSupported) {
            return (HttpUrl) patchResult.result;
        }
        boolean shouldUseHttp = NetworkCacheFiles.shouldUseHttp();
        if (url.isHttps() && shouldUseHttp) {
            String previous = url.toString();
            url = url.newBuilder().scheme("http").build();
        }
        return url;
    }

    /**
     * Execute the http request synchronously.
     *
     * @return the HTTP body if success,  otherwise failure.
     */
    public HttpResult<T> execute2() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14805, new Class[0], HttpResult.class);
        if (patchResult.isSupported) {
            return (HttpResult) patchResult.result;
        }
        boolean retryEnabled = enableRetry;
        HttpResult<T> result;
        Response response = null;
        try {
            checkCanceled();
            request.cacheBody();
            Request httpRequest = buildRequest(request);
            checkCanceled();
            response = client.newCall(httpRequest).execute();
            if (response != null) {
                int code = response.code();
                if (isErrorCode(code)) {
                    return new HttpResult(-2, code);
                }
            }
            checkCanceled();
            result = parseResponse(null, response);
        } catch (Exception e) {
            int httpCode = 0;
            if (response != null) {
                httpCode = response.code();
            }
            result = new HttpResult(-1, httpCode, e);
        } finally {
            CommonUtils.closeQuietly(response);
        }


        if (result.code == -1) {
            retryEnabled = enableRetry;
        }
        return result;
    }

    public void enqueue2(HttpResultCallback<T> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14806, new Class[]{HttpResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback = new AsyncCallback(context, request, listener, client, callback, enableRetry);
        this.callback.start();
    }

    public TimingListener getListener() {
        return listener;
    }

    HttpResult<T> parseResponse(HttpResultCallback<T> callback, Response response) throws IOException {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{callback, response}, this, changeQuickRedirect, false, 14807, new Class[]{HttpResultCallback.class, Response.class}, HttpResult.class);
        if (patchResult.isSupported) {
            return (HttpResult) patchResult.result;
        }
        checkCanceled();
        HttpResult<T> parsed = null;
        ResponseBody body = response.body();
        long length = 0;
        if (body != null) {
            length = body.contentLength();
        }
        checkCanceled();
        final int code = response.code();
        if (isErrorCode(code)) {
            parsed = new HttpResult(-2, code);
            if (callback != null) {
                callback.onFailure(new HttpCodeException("Response code is " + code));
            }
        } else {
            checkCanceled();
            parsed = converter.parse(response);
            if (parsed != null) {
                parsed.httpCode = code;
            }
            if (callback != null) {
                callback.onSuccess(parsed);
            }
        }
        try {
            response.close();
        } catch (Exception ignored) {
        }
        return parsed;
    }

    private void checkCanceled() throws CanceledException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (canceled) {
            throw new CanceledException();
        }
    }

    private void handleResponse(Response response) {
    }

    /**
     * 400+ HTTP code is error
     */
    static boolean isErrorCode(int code) {
        return (code >= 400);
    }

    public static class FallbackDns implements Dns {
        public static ChangeQuickRedirect changeQuickRedirect;

        FallbackDns() {

        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {

            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{hostname}, this, changeQuickRedirect, false, 14844, new Class[]{String.class}, List.class);
            if (patchResult.isSupported) {
                return (List) patchResult.result;
            }
            try {
                List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
                List<InetAddress> result = DnsCache.filterAddresses(hostname, hostname, addresses);
                return result;
            } catch (UnknownHostException e) {
                List<InetAddress> cache = DnsCache.getHostAddresses(hostname);
                if (cache == null || cache.isEmpty()) {
                    throw e;
                } else {
                    return cache;
                }

            }
        }
    }

    public class AsyncCallback implements Callback {
        public ChangeQuickRedirect changeQuickRedirect;
        private Call call;
        private HttpResultCallback<T> callback;
        private OkHttpClient client;
        private int retryCount;
        private boolean retryEnabled;
        private Context context;
        private HttpCallRequest request;
        private TimingListener listener;

        AsyncCallback(Context context, HttpCallRequest request, TimingListener listener, OkHttpClient client, HttpResultCallback<T> callback,
                      boolean retryEnabled) {
            this.callback = callback;
            this.client = client;
            this.retryEnabled = retryEnabled;
            this.context = context;
            this.request = request;
            this.listener = listener;
        }

        void start() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14737, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                checkCanceled();
                HttpCall.this.request.cacheBody();
                Request httpRequest = buildRequest(request);
                RequestBody requestBody = httpRequest.body();
                if (requestBody != null) {
                    long length = requestBody.contentLength();
                }
                checkCanceled();
                call = client.newCall(httpRequest);
                call.enqueue(this);
            } catch (Exception e) {
                onFailure(null, new IOException(e));
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 14738, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                return;
            }
            if (retryEnabled && retryCount < 0 && org.obvabex.common.net.NetworkUtils.isNetworkConnected(context)
                    && !(e instanceof CanceledException)) {

                retryCount++;
                if (listener != null) {
                    listener.reset();
                }
                start();
                return;
            }
            if (callback != null) {
                callback.onFailure(e);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 14739, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                return;
            }
            handleResponse(response);
            try {
                parseResponse(callback, response);
            } catch (IOException e) {
                if (e instanceof CanceledException) {
                    onFailure(call, e);
                } else {
                    throw e;
                }
            } finally {
                CommonUtils.closeQuietly(response);
            }
        }
    }
}

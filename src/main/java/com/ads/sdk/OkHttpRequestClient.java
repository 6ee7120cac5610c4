package com.ads.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.obvabex.common.net.NetworkUtils;
import org.ellalor.account.core.AccountSdk;

/**
 * Runs one request described by the builder from createBuilder; createBuilder must be called
 * before execute, or builder is null.
 */
public class OkHttpRequestClient extends BaseResultHandler<RequestBody> {
    private static final String TAG = OkHttpRequestClient.class.getSimpleName();
    OkHttpClient client;
    Context context;
    AbstractRequest<RequestBody> builder;
    AtomicInteger retryCount = new AtomicInteger(0);
    Handler mainHandler;
    /**
     * Static map shared by all instances: URL path to the most recent call for that path, weakly
     * held so finished calls can be collected.
     */
    static HashMap<String, WeakReference<Call>> callsByPath;

    public OkHttpRequestClient(Context context) {
        this.context = context.getApplicationContext();
        // Timeouts: read and write 30 s, connect 10 s; connection failures are also retried by
        // OkHttp itself.
        client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .dns(new FallbackDns())
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // With no processors the request passes through untouched.
                    if (builder == null || builder.interceptors == null) {
                        return chain.proceed(request);
                    }
                    boolean isSocketTimeout = false;
                    Response sent = null;
                    try {
                        for (RequestProcessor in : builder.interceptors) {
                            // A processor may swap in a new request; a null result keeps the
                            // current one.
                            Request temp = (Request) in.processRequest(request);
                            if (temp != null) {
                                request = temp;
                            }
                        }
                        Response response = chain.proceed(request);
                        sent = response;
                        for (RequestProcessor in : builder.interceptors) {
                            in.processResponse(response);
                        }
                        // Processors are cleared after one successful pass, so a retry or a second
                        // execute on the same builder does not run them again.
                        builder.interceptors.clear();
                        return response;
                    } catch (SocketTimeoutException e) {
                        isSocketTimeout = true;
                    } catch(Exception e) {
                        if (sent != null) {
                            return sent;
                        }
                        return chain.proceed(request);
                    }
                    if (isSocketTimeout) {
                        // getAndAdd returns the old value, so only one extra attempt is made while
                        // retryCount is 0; the counter is reset to 0 only in onResponse.
                        while (retryCount.getAndAdd(1) < 1) {
                            try {
                                Response response = chain.proceed(request);
                                for (RequestProcessor in : builder.interceptors) {
                                    in.processResponse(response);
                                }
                                builder.interceptors.clear();
                                return response;
                            } catch (SocketTimeoutException e) {
                                //retry again
                            } catch(Exception e) {
                                return chain.proceed(request);
                            }
                        }
                        // Once retries are used up, one last plain attempt is made and its
                        // exception goes to onFailure.
                        return chain.proceed(request);
                    }

                    return chain.proceed(request);
                }
            }).hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            }).build();
    }

    @Override
    public void execute() {
        // Without a network the call is never made: processors get a null response, then the
        // listener gets error -4114 and onFinish.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (AccountSdk.getBundleCallback() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url_s", builder.name);
                bundle.putString("result_code_s", "No network connection");
                AccountSdk.getBundleCallback().onResult(67244149, bundle);
            }
            if (builder.interceptors != null) {
                for (RequestProcessor in : builder.interceptors) {
                    try {
                        in.processResponse(null);
                    } catch (Exception e) {

                    }
                }
                builder.interceptors.clear();
            }
            if (builder.listener != null) {
                builder.listener.onError(-4114, "No network connection");
                builder.listener.onFinish();
            }
            return;
        }
        final Request.Builder builder1 = new Request.Builder().url(builder.name);
        // Method codes: 34 sends GET and 17 sends POST with the builder body; any other value
        // falls back to OkHttp's default, GET.
        switch (builder.status) {
            case 34: // GET
                builder1.get();
                break;
            case 17: // POST
                builder1.post(builder.result);
                break;
        }
        if (builder.listener != null) {
            builder.listener.onStart();
        }
        Call call = client.newCall(builder1.build());
        call.enqueue(new Callback() {
            String content = null;
            @Override
            public void onFailure(Call call, IOException e) {
                // Listener callbacks always run on the main thread, posted there when OkHttp calls
                // back on a worker thread.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    if (builder.listener != null) {
                        builder.listener.onError(-4113, e.getMessage());
                        builder.listener.onFinish();
                    }
                } else {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (builder.listener != null) {
                                builder.listener.onError(-4113, e.getMessage());
                                builder.listener.onFinish();
                            }
                        }
                    });
                }
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url_s", builder.name);
                    bundle.putString("result_code_s", e.getMessage());
                    AccountSdk.getBundleCallback().onResult(67244149, bundle);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A response of any status counts as success here; only the retry counter is
                // reset.
                retryCount.set(0);
                ResponseBody body = response.body();
                MediaType type = body.contentType();
                Charset charset = StandardCharsets.UTF_8;
                if (type != null) {
                    try {
                        // The charset in the Content-Type header wins; a missing or unparsable one
                        // keeps the default.
                        charset = type.charset(StandardCharsets.UTF_8);
                    } catch (Exception e) {

                    }
                }
                try {
                    content = new String(body.bytes(), charset.name());
                } catch (Exception e) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (builder.listener != null) {
                                builder.listener.onError(-4113, e.getMessage());
                                builder.listener.onFinish();
                            }
                        }
                    });
                    return;
                }
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    if (builder.listener != null) {
                        try {
                            if (builder.parser == null) {
                                builder.listener.onSuccess(content);
                            } else {
                                // With a parser, onSuccess gets the parsed object; a parser's
                                // AccountApiException becomes onError with its own code, and onFinish
                                // still follows.
                                builder.listener.onSuccess(builder.parser.parse(false, content));
                            }
                        } catch (AccountApiException e) {
                            builder.listener.onError(e.getCode(), e.getMessage());
                        }
                        builder.listener.onFinish();
                    }
                } else {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (builder.listener != null) {
                                try {
                                    if (builder.parser == null) {
                                        builder.listener.onSuccess(content);
                                    } else {
                                        builder.listener.onSuccess(builder.parser.parse(false, content));
                                    }
                                } catch (AccountApiException e) {
                                    builder.listener.onError(e.getCode(), e.getMessage());
                                }
                                builder.listener.onFinish();
                            }
                        }
                    });
                }
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url_s", builder.name);
                    bundle.putString("result_code_s", "success");
                    AccountSdk.getBundleCallback().onResult(67244149, bundle);
                }
            }
        });
        ensureCallMap();
        // Only the path is used as key, so a later call on the same path replaces the earlier
        // entry, which can then no longer be cancelled by path.
        Uri uri = Uri.parse(builder.name);
        if (uri.getPath() != null) {
            callsByPath.put(uri.getPath(), new WeakReference<>(call));
        }
    }



    @Override
    public RequestSpec<RequestBody> createBuilder() {
        builder =  new RequestBuilder(this);
        return builder;
    }

    /**
     * Double-checked creation; the field is not volatile and the map itself is not synchronized.
     */
    private static void ensureCallMap() {
        if (callsByPath == null) {
            synchronized (OkHttpRequestClient.class) {
                if (callsByPath == null) {
                    callsByPath = new HashMap<>();
                }
            }
        }
    }

    /**
     * Cancels the first tracked call whose path ends with the given suffix; which one wins among
     * several matches follows HashMap order. Errors are ignored.
     */
    public static void cancelByPath(String path) {
        try {
            if (callsByPath == null || callsByPath.isEmpty()) {
                return;
            }
            String targetKey = null;
            Set<String> keys = callsByPath.keySet();
            if (keys != null) {
                for (String key : keys) {
                    if (key.endsWith(path)) {
                        targetKey = key;
                        break;
                    }
                }
            } else {
                return;
            }
            if (targetKey == null) {
                return;
            }
            WeakReference<Call> reference = callsByPath.get(targetKey);
            // The call may be collected or already cancelled; both are skipped.
            if (reference != null && reference.get() != null && !reference.get().isCanceled()) {
                reference.get().cancel();
            }
        } catch (Exception e) {

        }

    }


    public static class RequestBuilder extends AbstractRequest<RequestBody> {

        public RequestBuilder(RequestClient factory) {
            super(factory);
        }

        @Override
        public RequestBuilder setUrl(String url) {
            this.name = url;
            return this;
        }

        @Override
        public RequestBuilder setBody(RequestBody body) {
            this.result = body;
            return this;
        }

        @Override
        public RequestBuilder setMethod(int method) {
            this.status = method;
            return this;
        }

        @Override
        public RequestBuilder setCallback(AccountRequestCallback listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public RequestSpec addInterceptor2(RequestProcessor processor) {
            if (processor == null) {
                return this;
            }
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(processor);
            return this;
        }

        @Override
        public RequestSpec setParser(StringResponseParser parser) {
            this.parser = parser;
            return this;
        }

        @Override
        public RequestClient getClient() {
            return factory;
        }
    }
}

/*
 * Owns one shared OkHttpClient and runs TimedRequest POSTs through it asynchronously. send builds
 * the body and headers from the request and enqueues the call. It then takes an id from a counter
 * and records the call in a SparseArray so that cancel can find it. okhttp reports results on its
 * own threads, and every outcome is posted to a main-looper Handler. There the listener or error
 * listener runs, and cancel drops the call from the map. The handler exists only after initClient,
 * which send makes sure of by calling getClient first.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClientManager {

    /**
     * Ids start at 0 and go up by one for each request that reaches enqueue.
     */
    private static AtomicInteger requestIdCounter = new AtomicInteger(0);

    /**
     * Created together with the client inside initClient, and null until then.
     */
    private static Handler mainHandler = null;
    /**
     * Marked volatile so that the double-checked lock in initClient sees a fully built client.
     */
    private static volatile OkHttpClient client = null;
    private static MediaType rawType = MediaType.parse("application/raw; charset=utf-8");
    private static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Maps each request id to its pending Call; cancel removes the entry after every outcome.
     */
    private static SparseArray<Call> calls = new SparseArray<Call>();

    /**
     * Clears tracking without cancelling any calls, and leaves the existing client unchanged.
     * Calls still in flight deliver their callbacks, but their cancel then finds nothing and
     * returns false.
     */
    public static void reset() {
        if (HttpClientManager.calls != null) {
            HttpClientManager.calls.clear();
        }
        HttpClientManager.initClient();
    }

    public static OkHttpClient getClient() {
        return HttpClientManager.initClient();
    }

    /**
     * The first null check avoids locking once the client exists. The second stops two threads
     * that both saw null from building two clients. The connect, write and read timeouts are all
     * 30 seconds.
     */
    public static OkHttpClient initClient() {
        if (client == null) {
            synchronized (HttpClientManager.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
                    builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
                    HttpClientManager.configureTrust(builder);
                    builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
                    client = builder.build();
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return client;
    }

    // Uses the platform's default certificate and hostname checks.
    private static void configureTrust(OkHttpClient.Builder builder) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            if (sslContext != null) {
                sslContext.init(null, null, new SecureRandom());
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e2) {
            e2.printStackTrace();
        }
        // If the SSL context could not be created or initialised, the builder keeps okhttp's
        // default socket factory.
        if (sslContext != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory());
        }
    }

    /**
     * Returns the new request id, or -1 when the body cannot be built or the URL is rejected. Only
     * a body failure also notifies the error listener.
     */
    public static int send(final TimedRequest t) {
        HttpClientManager.getClient();
        final ResponseListener<ResponseData> listener = t.getListener();
        final RequestCallbacks.ErrorListener errorListener = t.getErrorListener();
        String url = t.getUrl();
        RequestBody body = null;
        try {
            byte[] data = t.getEncodedBody();
            // A compressed body is posted as raw bytes. Otherwise the bytes are decoded with the
            // request charset and sent as JSON text.
            if (t.isCompress()) {
                body = RequestBody.create(HttpClientManager.rawType, data);
            } else {
                String cc = new String(data, t.getCharset());
                body = RequestBody.create(HttpClientManager.jsonType, cc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(new RequestException(e));
                    }
                    // The request id is still -1 here, because send returned before assigning one,
                    // so this cancel returns false.
                    HttpClientManager.cancel(t.getRequestId());
                }
            });
            return -1;
        }
        Request.Builder builder = new Request.Builder();
        Headers headers = t.getHeaders();
        if (headers != null) {
            builder.headers(headers);
        }
        try {
            builder.url(url);
        } catch (Exception ex) {
            return -1;
        }
        builder.post(body);
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            public void onFailure(final Call arg0, final IOException ex) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (errorListener != null) {
                            errorListener.onError(new RequestException(ex));
                        }
                        HttpClientManager.cancel(t.getRequestId());
                    }
                });
            }

            // Reads the body on okhttp's thread and hands only the bytes, the string and the
            // success flag to the main thread. A non-2xx status or an empty body is reported as
            // "No content in response".
            public void onResponse(final Call call, final Response response) throws IOException {
                try {

                    final byte[] resultBytes = response.body().bytes();
                    final String resultStr = new String(resultBytes, t.getCharset());
                    final boolean successful = response.isSuccessful();
                    HttpClientManager.mainHandler.post(new Runnable() {
                        public void run() {
                            if (!successful || TextUtils.isEmpty((CharSequence) resultStr)) {
                                if (errorListener != null) {
                                    errorListener.onError(new RequestException("No content in response"));
                                }
                                cancel(t.getRequestId());
                            } else {
                                String extenstion = null;
                                try {
                                    String charset = t.getCharset();
                                    // The request sets its own Accept-Encoding, so okhttp does not
                                    // decompress the body itself. When the response names a
                                    // Content-Encoding, such as gzip, the bytes are decoded with
                                    // that encoder before parsing. Otherwise the string already
                                    // built is parsed as it is.
                                    if (response.headers() != null && !TextUtils.isEmpty(response.headers().get("Content-Encoding"))) {
                                        extenstion = response.headers().get("Content-Encoding");
                                        ContentEncoder contentEncoder = ContentEncoder.getInstance(extenstion);
                                        String result = new String(contentEncoder.decode(resultBytes), charset);
                                        JSONObject object = new JSONObject(result);
                                        ResponseData hb = new ResponseData();
                                        hb.data = object;
                                        if (listener != null) {
                                            // The extras argument is null, so the request's own
                                            // extras bundle never reaches the success listener.
                                            listener.onResult(hb, null);
                                        }
                                        cancel(t.getRequestId());
                                        return;
                                    } else {
                                        JSONObject object = new JSONObject(resultStr);
                                        ResponseData hb2 = new ResponseData();
                                        hb2.data = object;
                                        if (listener != null) {
                                            listener.onResult(hb2, null);
                                        }
                                        cancel(t.getRequestId());
                                    }
                                } catch (Throwable ex) {
                                    ex.printStackTrace();
                                    if (errorListener != null) {
                                        errorListener.onError(new RequestException(ex));
                                    }
                                    cancel(t.getRequestId());
                                }
                            }

                        }
                    });
                } catch (final Throwable ex) {
                    ex.printStackTrace();
                    HttpClientManager.mainHandler.post(new Runnable() {
                        public void run() {
                            if (errorListener != null) {
                                errorListener.onError(new RequestException(ex));
                            }
                            HttpClientManager.cancel(t.getRequestId());
                        }
                    });
                }
            }
        });
        // The id is assigned after enqueue and stored on the request, so callbacks that run later
        // can untrack the call through t.getRequestId().
        int requestId = HttpClientManager.requestIdCounter.getAndIncrement();
        putCall(requestId, call);
        t.setRequestId(requestId);
        return requestId;
    }

    private static void putCall(int requestId, Call call) {
        calls.put(requestId, call);
    }

    public static void removeCall(int requestId) {
        calls.remove(requestId);
    }

    private static Call getCall(int requestId) {
        return calls.get(requestId);
    }

    /**
     * Returns true only when a tracked call is found. In that case it cancels the call if it is
     * still running and stops tracking it. Negative ids, an empty map or a missing client give
     * false, and cancelling an already finished call has no effect on it.
     */
    public static boolean cancel(int requestId) {
        if (client != null && HttpClientManager.calls.size() > 0 && requestId >= 0) {
            Call call = getCall(requestId);
            if (call == null) {
                return false;
            }
            if (!call.isCanceled()) {
                call.cancel();
            }
            HttpClientManager.removeCall(requestId);
            return true;
        }
        return false;
    }

}

/*
 * Sends HTTP GET and POST requests on a background executor and delivers the results to callbacks
 * on the main thread. get, post and postToBase turn a parameter map into a query string or a JSON
 * body with buildParams, and sendRequest queues performRequest on the shared executor.
 * performRequest builds the URL, opens the connection through openConnection2, reads the body into
 * a ResponsBean and sends it in a Message to the static ResponseHandler, which calls onResponse
 * for what 1 and onError for what 2. The static handler and executor exist only after the first
 * getInstance call, so every request reaches them through getInstance.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bx.adsdk.bean.ResponsBean;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HttpUtils {

    /**
     * Singleton created on the first getInstance call; building it also assigns the static
     * executor and handler.
     */
    public static HttpUtils instance;

    /**
     * Shared pool that runs every request; it stays null if the constructor failed, and execute
     * then drops tasks.
     */
    public static ExecutorService executor;

    /**
     * Main-looper handler used both for the empty-domain error and for final result messages.
     */
    public static ResponseHandler handler;

    /**
     * The handler is created before the executor; if either throws, the exception is only printed
     * and the static that was not reached stays null.
     */
    public HttpUtils() {

        try {
            handler = new ResponseHandler();

            executor = new TaskExecutor(
                    0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingDeque<>(),
                    "\u200bcom.bx.adsdk.d",
                    false
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The outer null test avoids taking the class lock once the instance exists; the inner test
     * stops two threads that both saw null from constructing twice.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A task handed in while the executor is null is dropped without any error or callback.
     */
    public final void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    /**
     * For GET, joins non-null entries as URL-encoded key=value pairs separated by '&'; for any
     * other method, serializes the whole map with Gson as the body. Example: {a=1, b="x y",
     * c=null} with GET gives "a=1&b=x+y", because c is skipped and URLEncoder turns the space into
     * '+'. A null map gives an empty string for both methods, and pair order follows the map's
     * keySet iteration.
     */
    public static String buildParams(Map<String, Object> paramsMap, String method) {

        StringBuilder params = new StringBuilder();

        if (paramsMap != null) {

            if ("GET".equals(method)) {
                for (String key : paramsMap.keySet()) {
                    Object value = paramsMap.get(key);
                    if (value == null) {
                        continue;
                    }
                    params.append(String.format("%s=%s", encodeParam(key), encodeParam(value)));
                    params.append("&");
                }

                String reqParams = params.toString();
                // The loop leaves one '&' after the last pair, which is cut here; an empty result
                // (no entries, or all values null) is returned unchanged.
                if (!TextUtils.isEmpty(reqParams) && reqParams.endsWith("&")) {
                    return reqParams.substring(0, reqParams.length() - 1);
                } else {
                    return reqParams;
                }
            } else {
                params.append(new Gson().toJson(paramsMap));
                return params.toString();
            }

        }

        return params.toString();
    }

    /**
     * Encodes the String.valueOf form as UTF-8 form data; on failure the unencoded text is
     * returned so the pair is still sent.
     */
    private static String encodeParam(Object s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (Exception e) {
            return String.valueOf(s);
        }
    }

    /**
     * Exceptions while building or queuing are only printed, and the callback is not called in
     * that case.
     */
    public static void get(String baseurl, String api, Map<String, Object> params, ResponseCallback callback) {
        try {
            sendRequest(baseurl, api, "GET", buildParams(params, "GET"), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If AdConfig.baseUrl is empty, performRequest reports -999 to the callback.
     */
    public static void postToBase(String api, Map<String, Object> params, ResponseCallback callback) {
        post(AdConfig.baseUrl, api, params, callback);
    }

    public static void post(String baseurl, String api, Map<String, Object> params, ResponseCallback callback) {
        try {
            sendRequest(baseurl, api, "POST", buildParams(params, "POST"), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * baseurl    string
     * method    GET/POST
     * params    请求参数json
     */
    public static void sendRequest(final String baseurl, final String api, final String method,
                                   final String params, final ResponseCallback callback) {
        // Only queues the work and returns at once; the callback runs later on the main thread
        // through handler.
        getInstance().execute(new Runnable() {
            @Override
            public void run() {
                getInstance().performRequest(baseurl, api, method, params, callback);
            }
        });
    }

    /**
     * Runs on an executor thread. An empty baseurl posts onError -999 directly and sends no
     * Message; every other path sends one Message, what 1 on HTTP 200 and what 2 on any other
     * status or exception.
     */
    public final void performRequest(String baseurl, String api, String method,
                                     String params, ResponseCallback mCallback) {
        if (TextUtils.isEmpty(baseurl)) {
            if (mCallback != null) {
                final ResponseCallback callback = mCallback;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("-999", "domain为空");
                    }
                });
            }
            return;
        }

        // Log text builds up over the whole request and is written once, as debug on completion or
        // as error on exception.
        StringBuilder AgentApiLog = new StringBuilder("开始请求\n");

        AgentApiLog.append("请求参数:" + params);
        AgentApiLog.append("\n");

        // The bean carries the callback to the main thread, so ResponseHandler needs no other
        // reference to the caller.
        ResponsBean mResponsBean = new ResponsBean();
        mResponsBean.mCallback = mCallback;
        Message message = Message.obtain();

        HttpURLConnection conn = null;
        try {

            StringBuilder urlSb = new StringBuilder(baseurl);
            // api is appended with no separator, so the slash must already be in one of them:
            // "base/" plus "v1/x" gives "base/v1/x".
            if (!TextUtils.isEmpty(api)) {
                urlSb.append(api);
            }
            // Only GET puts params in the URL; for POST they become the body written in
            // openConnection2.
            if ("GET".equals(method) && !TextUtils.isEmpty(params)) {
                urlSb.append("?");
                urlSb.append(params);
            }

            AgentApiLog.append("请求方法:" + method);
            AgentApiLog.append("\n");

            AgentApiLog.append("请求url:" + urlSb.toString());
            AgentApiLog.append("\n");

            // openConnection2 returns null when setup or the body write fails; getResponseCode
            // then throws, and the catch below turns that into a what 2 message.
            conn = openConnection2(urlSb.toString(), method, params);

            int mResponsCode = conn.getResponseCode();
            AgentApiLog.append("返回code:" + mResponsCode);
            AgentApiLog.append("\n");

            // Only status 200 counts as success; other 2xx codes such as 201 or 204 take the
            // failure path.
            if (mResponsCode == HttpURLConnection.HTTP_OK) {

                // 获得服务器的响应结果
                // 获取输入流
                handleSuccess(AgentApiLog, mResponsBean, message, conn, urlSb);

            } else {
                // The error body is read only for the log; the failure message carries no status
                // or body, so the callback gets only the generic -1 error. A null error stream
                // makes readStream log and return null.
                InputStream errorStream = conn.getErrorStream();
                message.what = 2;
                AgentApiLog.append("请求失败:" + readStream(errorStream));
                AgentApiLog.append("\n");
            }

            Logger.debug("HttpUtils", AgentApiLog.toString());
            message.obj = mResponsBean;
            handler.sendMessage(message);
        } catch (Exception e) {
            // Any failure ends here, including a timeout from the 3-second limits; the exception
            // is stored on the bean, but ResponseHandler still reports only -1.
            message.what = 2;
            mResponsBean.mException = e;
            message.obj = mResponsBean;
            handler.sendMessage(message);
            Logger.error(e.getMessage(), AgentApiLog.toString());
            e.printStackTrace();
        } finally {
            // Disconnects on every path so the connection is released even when reading failed.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


    /**
     * Copies the stream into memory in 1024-byte chunks and decodes it with the platform default
     * charset, which is UTF-8 on Android. The stream is closed on success; on any exception,
     * including a null stream, it logs and returns null.
     */
    public final String readStream(InputStream is) {

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            baos.close();
            is.close();
            byte[] bytes = baos.toByteArray();
            String temp = new String(bytes);
            return temp;
        } catch (Exception e) {
            Log.e("HttpUtils", e.toString());
        }
        return null;
    }


    /**
     * Sets 3-second connect and read timeouts, turns off caching and sends a JSON Content-Type for
     * both methods. For POST, setDoOutput must come before connect, and the body is written after
     * connect through a writer using the default charset; any exception is printed and yields
     * null.
     */
    public final HttpURLConnection openConnection2(String desUrl, String method, String params) {

        HttpURLConnection conn = null;

        try {

            URL url = new URL(desUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setUseCaches(false); // 不使用缓存
            if ("POST".equals(method)) {
                conn.setDoOutput(true); // 设置输出
            }
            conn.setRequestMethod(method); // 指定请求方式

            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            //连接
            conn.connect();

            if ("POST".equals(method)) {
                //写入请求体
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
                bw.write(params);
                bw.flush();
                bw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return conn;
    }


    /**
     * Reads the body and picks the parser: text starting with '{' or '[' goes to parseJson, and
     * anything else becomes code "0" with the raw text as data. An empty or null body counts as
     * non-JSON.
     */
    public final void handleSuccess(StringBuilder AgentApiLog,
                                    ResponsBean mResponsBean,
                                    Message message,
                                    HttpURLConnection conn, StringBuilder urlSb) throws IOException {
        AgentApiLog.append("请求成功:");
        AgentApiLog.append("\n");

        BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());

        String result = readStream(bis);

        AgentApiLog.append("响应结果:" + result);
        AgentApiLog.append("\n");
        boolean isJson = !TextUtils.isEmpty(result) && (result.startsWith("{")
                || result.startsWith("["));
        if (isJson) {
            parseJson(result, mResponsBean);
        } else {
            setResponseData(result, mResponsBean);
        }


        parseJson(result, mResponsBean);
        message.what = 1;
    }

    /**
     * Code "0" makes ResponseCallback.onResponse route the raw text to onSuccess.
     */
    public final void setResponseData(String result, ResponsBean mResponsBean) {
        mResponsBean.code = "0";
        mResponsBean.data = result;
    }

    /**
     * Requires the "code" and "data" keys; if either is missing or the text is not a JSON object,
     * the exception is printed and the bean is left as it was, because fields are assigned only
     * after every read succeeds. desc is taken from "desc", else from "msg", else left empty.
     * Example: {"code":0,"msg":"ok","data":{"a":1}} gives code "0", desc "ok" and data as the text
     * {"a":1}.
     */
    public final void parseJson(String result,
                                ResponsBean mResponsBean) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultCode = jsonObject.getString("code");
            String desc = "";
            if (!jsonObject.isNull("desc")) {
                desc = jsonObject.getString("desc");
            } else if (!jsonObject.isNull("msg")) {
                desc = jsonObject.getString("msg");
            }
            String data = jsonObject.getString("data");

            mResponsBean.code = resultCode;
            mResponsBean.desc = desc;
            mResponsBean.data = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread sent the
     * message.
     */
    public static class ResponseHandler extends Handler {
        public ResponseHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ResponsBean mResponsBean = (ResponsBean) msg.obj;

            // what 1 passes the whole bean to onResponse, which splits it by code; what 2 always
            // reports -1 with a fixed message, whatever the status code or exception.
            switch (msg.what) {
                case 1:
                    if (mResponsBean.mCallback != null) {
                        mResponsBean.mCallback.onResponse(mResponsBean);
                    }
                    break;
                case 2:
                    if (mResponsBean.mCallback != null) {
                        mResponsBean.mCallback.onError("-1", "连接失败");
                    }
                    break;
                default:
                    break;
            }

        }
    }

}

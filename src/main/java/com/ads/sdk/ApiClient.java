package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the raw response body only when field "ay" is 0; any other value throws ApiException
     * with "az" as message.
     */
    public String request(String url, String body) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, body}, this, changeQuickRedirect, false, 31476, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Fails fast without network instead of trying the request.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getAppContext())) {
            throw new RuntimeException("net work is not available.");
        }
        String response = SecureHttpClient.getInstance().send(new HttpRequest.RequestBuilder().setUrl(url).setBody(body).build());
        if (AvStringUtils.isEmpty(response)) {
            throw new RuntimeException("net work error.");
        }
        JSONObject responseJson = new JSONObject(response);
        // getInt and getString throw when either field is missing, so malformed responses surface
        // as JSON errors.
        int code = responseJson.getInt("ay");
        String message = responseJson.getString("az");
        if (code != 0) {
            throw new ApiException(code, message);
        }
        return response;
    }

    public Map<String, String> getCommonParams(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31477, new Class[]{Context.class}, Map.class);
        return proxy.isSupported ? (Map) proxy.result : ParamBuilder.getInstance().buildParams(context);
    }

    /**
     * Copies map entries into the given object, or into a new one when it is null, and returns it.
     */
    public JSONObject mergeParams(JSONObject target, Map<? extends Object, ? extends Object> map) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, map}, this, changeQuickRedirect, false, 31478, new Class[]{JSONObject.class, Map.class}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject merged = target == null ? new JSONObject() : target;
        if (map != null) {
            for (Map.Entry<? extends Object, ? extends Object> entry : map.entrySet()) {
                Object key = entry.getKey();
                // Keys that are not strings are all written under "", so later ones overwrite
                // earlier ones.
                String name = key instanceof String ? (String) key : "";
                // Null values become "" so every key is still written.
                Object value = entry.getValue() != null ? entry.getValue() : "";
                if (value instanceof String) {
                    merged.put(name, value);
                } else if (value instanceof Object[]) {
                    JSONArray arrayJson = new JSONArray();
                    Object[] elements = (Object[]) value;
                    if (elements.length <= 0) {
                        merged.put(name, arrayJson);
                    } else {
                        for (int i = 0; i < elements.length; i++) {
                            arrayJson.put(elements[i]);
                        }
                    }
                    // Arrays always end up as a JSON array, an empty one when there are no items.
                    merged.put(name, arrayJson);
                } else if (value instanceof Iterable) {
                    JSONArray iterableJson = new JSONArray();
                    for (Object item : (Iterable) value) {
                        iterableJson.put(item);
                    }
                    merged.put(name, iterableJson);
                } else if (value instanceof Map) {
                    // Nested maps are converted recursively via toJson.
                    merged.put(name, toJson((Map) value));
                } else {
                    merged.put(name, value);
                }
            }
        }
        return merged;
    }

    public JSONObject toJson(Map<? extends Object, ? extends Object> map) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 31479, new Class[]{Map.class}, JSONObject.class);
        return proxy.isSupported ? (JSONObject) proxy.result : mergeParams(null, map);
    }

    public JSONObject buildParams(Context context) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31480, new Class[]{Context.class}, JSONObject.class);
        // Common request params as JSON, built by converting the ParamBuilder map.
        return proxy.isSupported ? (JSONObject) proxy.result : toJson(getCommonParams(context));
    }

    public String getHostUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31481, new Class[0], String.class);
        // The host may be overridden by config; the literal is only the default.
        return proxy.isSupported ? (String) proxy.result : ConfigProxy.getString("virus_lib.prop", "virus_host_url", "https://anti-api.example");
    }
}

package com.ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers this device with the content server and gets its access token: the answer's data
 * carries the token, its lifetime in seconds and the user, and the device id beside them.
 */
public class FeedApi {

    /**
     * Outcomes reach the callback as onSuccess, as onError with the server's ret and msg, as
     * onError(-2) when the answer can't be read, or as onError with the transport code.
     */
    public static void request(final DataResponseCallback<FeedResponse> callback) {
        PostRequest request = (PostRequest) HttpClientFactory.post()
                .url(ApiUrls.getRegisterUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", CacheKeys.getSalt());
        request.params(buildParams());
        request.enqueue(new FeedRequestListener<String>() {
            @Override
            public void onSuccess(FeedHttpRequest request, HttpResponse<String> response) {
                try {
                    JSONObject json = JsonUtils.parse(response.body);
                    int ret = json.optInt("ret", -1);
                    if (ret != 0) {
                        String message = JsonUtils.getString(json, "msg");
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getErrorMessage(ret);
                        }
                        if (callback != null) {
                            callback.onError(ret, message, null);
                        }
                        return;
                    }
                    JSONObject data = JsonUtils.getJSONObject(json, "data");
                    DPToken token = new DPToken(JsonUtils.getString(data, "access_token"),
                            data.optLong("expires_in"), JsonUtils.getString(data, "ouid"),
                            JsonUtils.getInt(data, "ouid_type"));
                    if (callback != null) {
                        callback.onSuccess(new FeedResponse(token, JsonUtils.getString(data, "did")));
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(FeedHttpRequest request, int code, String error, Throwable exception) {
                if (callback != null) {
                    callback.onError(code, error, null);
                }
            }
        });
    }

    /** The signed fields of every content call, the partner and this device's ids. */
    private static Map<String, String> buildParams() {
        String nonce = CacheKeys.createNonce();
        String timestamp = String.valueOf(ServerTimeOffset.getInstance().getServerTime() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "2.4.1.2");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", CacheKeys.sign(nonce, DPConfigHolder.secureKey, timestamp));
        params.put("partner", DeviceParams.urlEncode(DPConfigHolder.partner));
        params.put("uuid", FeedDeviceInfo.getDeviceId());
        params.put("openudid", FeedDeviceInfo.getOpenUdid());
        params.put("os", "Android");
        params.put("os_version", FeedDeviceInfo.getOsVersion());
        params.put("device_brand", FeedDeviceInfo.getBrand());
        params.put("dt", FeedDeviceInfo.getModel());
        return params;
    }
}

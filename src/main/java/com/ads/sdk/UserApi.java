package com.ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserApi {

    public static void undigg(String userId, long groupId, DataResponseCallback<UserInfoResponse> callback) {
        sendAction(userId, "undigg", groupId, callback);
    }

    public static void digg(String userId, long groupId, DataResponseCallback<UserInfoResponse> callback) {
        sendAction(userId, "digg", groupId, callback);
    }

    /**
     * The callback may be null. Outcomes reach it as onSuccess, as onError with the server's ret
     * and msg, as onError(-2) when parsing throws, or as onError with the transport code.
     */
    private static void sendAction(String userId, String action, long groupId, final DataResponseCallback<UserInfoResponse> callback) {
        PostRequest request = (PostRequest) HttpClientFactory.post()
                .url(ApiUrls.getItemActionUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", CacheKeys.getSalt());

        request.params(buildParams(userId, action, groupId));

        request.enqueue(new FeedRequestListener<String>() {
            @Override
            public void onSuccess(FeedHttpRequest request, HttpResponse<String> response) {
                try {
                    // Anything thrown in this block, including from callback.onSuccess, is
                    // reported as error -2.
                    UserInfoResponse userInfoResponse = parseResponse(JsonUtils.parse(response.body));

                    if (userInfoResponse.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(userInfoResponse);
                        }
                    } else {
                        int error = userInfoResponse.getRet();
                        String message = userInfoResponse.getMsg();
                        // An empty server message falls back to the text for the ret code.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getErrorMessage(error);
                        }
                        if (callback != null) {
                            callback.onError(error, message, userInfoResponse);
                        }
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

    private static UserInfoResponse parseResponse(JSONObject json) {
        UserInfoResponse response = new UserInfoResponse();

        response.setRet(JsonUtils.getInt(json, "ret"));
        response.setMsg(JsonUtils.getString(json, "msg"));
        response.setReqId(JsonUtils.getString(json, "req_id"));
        response.setActionExist(JsonUtils.getString(json, "action_exist"));
        response.setDiggCount(JsonUtils.getInt(json, "digg_count"));
        response.setBuryCount(JsonUtils.getInt(json, "bury_count"));

        return response;
    }

    private static Map<String, String> buildParams(String userId, String action, long groupId) {
        // The nonce and timestamp are made once and reused for both the signature and the sent
        // fields, so the sent values match the signed ones.
        String nonce = CacheKeys.createNonce();
        // Server-adjusted milliseconds become whole seconds, e.g. 1234567890123 becomes
        // "1234567890".
        String timestamp = String.valueOf(ServerTimeOffset.getInstance().getServerTime() / 1000);
        // Signature over nonce, key and timestamp in seconds
        String signature = CacheKeys.sign(nonce, DPConfigHolder.secureKey, timestamp);

        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "2.4.1.2");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        // The user id is URL-encoded before it goes into the map.
        params.put("partner", DeviceParams.urlEncode(userId));
        params.put("access_token", TokenManager.getInstance().getToken());
        params.put("group_id", String.valueOf(groupId));
        params.put("action", action);

        return params;
    }
}

package com.ads.sdk;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class RelatedVideoApi {

    public static void fetchList(String category, long itemId, long nextStart,
                                  final DataResponseCallback<VideoResponse> callback) {
        // The URL template receives itemId then nextStart as format arguments, and their order
        // must match the template.
        String api = String.format(ApiUrls.getRelatedUrl(), itemId, nextStart);

        PostRequest request = (PostRequest) HttpClientFactory.post().url(api);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", CacheKeys.getSalt());
        // Common fields go in first, then device_id, format and a fixed page size of 10.
        request.params(buildCommonParams(category));
        request.addParam("device_id", FeedDeviceInfo.getDeviceId());
        request.addParam("format", "json");
        request.addParam("count", "10");

        request.enqueue(new FeedRequestListener<String>() {
            @Override
            public void onSuccess(FeedHttpRequest request, HttpResponse<String> response) {
                try {
                    JSONObject json = JsonUtils.parse(response.body);
                    // Parsing is shared with VideoApi. Success and error handling mirror UserApi,
                    // with -2 for any exception in this block.
                    VideoResponse videoResponse = VideoApi.parseVideoResponse(json);
                    if (videoResponse.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(videoResponse);
                        }
                    } else {
                        int error = videoResponse.getRet();
                        String message = videoResponse.getMsg();
                        // An empty server message falls back to the text for the ret code.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorMessages.getErrorMessage(error);
                        }
                        if (callback != null) {
                            callback.onError(error, message, videoResponse);
                        }
                    }
                } catch (Throwable t) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(FeedHttpRequest request, int errorCode, String errorMessage, Throwable e) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage, null);
                }
            }
        });
    }

    /**
     * The partner value is sent twice: URL-encoded as "partner" and as-is as "category".
     */
    private static Map<String, String> buildCommonParams(String partner) {
        Map<String, String> params = new HashMap<>();

        String deviceId = FeedDeviceInfo.getDeviceId();
        String nonce = CacheKeys.createNonce();
        // Seconds, not milliseconds. The same timestamp and nonce feed the signature and the sent
        // fields, so they match.
        String timestamp = String.valueOf(ServerTimeOffset.getInstance().getServerTime() / 1000);
        String signature = CacheKeys.sign(nonce, DPConfigHolder.secureKey, timestamp);
        String accessToken = TokenManager.getInstance().getToken();

        params.put("sdk_version", "2.4.1.2");
        params.put("vod_version", VideoPlayerFactory.getEngineVersion());
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", DeviceParams.urlEncode(partner));
        params.put("access_token", accessToken);
        params.put("dt", FeedDeviceInfo.getModel());
        // SDK_INT as a decimal string, e.g. 30 becomes "30".
        params.put("os_api", "" + Build.VERSION.SDK_INT);
        params.put("ac", NetworkUtils.getNetworkType(AppContext.getContext()));
        params.put("uuid", deviceId);
        params.put("openudid", FeedDeviceInfo.getOpenUdid());
        params.put("imsi", FeedDeviceInfo.getImsi());
        params.put("type", "" + FeedDeviceInfo.getDeviceType(AppContext.getContext()));
        params.put("os", "Android");
        params.put("os_version", FeedDeviceInfo.getOsVersion());
        params.put("device_brand", FeedDeviceInfo.getBrand());
        params.put("clientVersion", DrawParamUtil.getClientVersion());
        // Width and height joined by an asterisk, e.g. 1080 and 2340 give "1080*2340".
        params.put("resolution", String.format(Locale.getDefault(), "%d*%d",
                DisplayUtils.getScreenWidth(AppContext.getContext()),
                DisplayUtils.getScreenHeight(AppContext.getContext())));
        params.put("category", partner);

        return params;
    }
}

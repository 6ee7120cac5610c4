package com.ads.sdk;

import org.json.JSONObject;

/** Asks the content server for its config (ApiUrls.getConfigUrl); the answer's data is the config. */
public final class ConfigApi {

    private ConfigApi() {
    }

    public static void request(ResponseCallback2<ConfigResponse> callback) {
        VideoApi.post(ApiUrls.getConfigUrl(), VideoApi.signedParams(), new VideoApi.AnswerParser<ConfigResponse>() {
            @Override
            public ConfigResponse parse(JSONObject json) {
                return new ConfigResponse(json.optJSONObject("data"));
            }
        }, callback);
    }
}

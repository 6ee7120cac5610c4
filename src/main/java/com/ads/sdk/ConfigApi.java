package com.ads.sdk;

/** Asks the content server for the feed's config. */
public class ConfigApi {

    public static void request(DataResponseCallback<ConfigResponse> callback) {
        VideoApi.post(ApiUrls.getConfigUrl(), VideoApi.signedParams(), json -> new ConfigResponse(json.optJSONObject("data")), callback);
    }
}

package com.ads.sdk;

import org.json.JSONObject;

/** Listener of one config download: progress, failure, and the JSON it yields (from cache or net). */
public interface DownloadConnection {
    void onProgress(long loaded);

    void onError(Throwable error);

    void onJsonResult(JSONObject resp, boolean isLocal);

    String getName();

    String getDescription();
}

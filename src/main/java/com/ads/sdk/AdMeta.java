package com.ads.sdk;

import org.json.JSONObject;

/**
 * What the ad platform tells about a loaded ad beside its content: its texts, its config and
 * parameters, its raw data and which platform served it.
 */
public interface AdMeta {
    String getTitle();

    String getDesc();

    JSONObject getConfigJson();

    boolean isEnabled();

    Object getRawData();

    JSONObject getParamJson();

    int getPlatform();
}

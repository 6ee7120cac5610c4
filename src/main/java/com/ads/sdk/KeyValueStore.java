package com.ads.sdk;

import android.content.Context;

import java.util.Map;

/**
 * key value store interface for the host app
 *
 */
public interface KeyValueStore {
    /**
     * get value from store
     *
     * @param context      context
     * @param key          element key
     * @param defaultValue default value
     * @return element value
     */
    String getValue(Context context, String key, String defaultValue);

    /**
     * add key value to store
     *
     * @param context context
     * @param map     key value map
     */
    void putValues(Context context, Map<String, ?> map);
}

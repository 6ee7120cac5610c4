package com.ads.sdk;

import java.util.Map;

/**
 * map config result
 *
 */
public final class MapConfig {

    private int code;
    private Map<String, String> map;

    public MapConfig(int code, Map<String, String> map) {
        this.code = code;
        this.map = map;
    }

    public int getCode() {
        return code;
    }

    /**
     * Falls back to def both when there is no map and when the key is absent or maps to null.
     */
    public String getOrDefault(String key, String def) {
        if (map == null) {
            return def;
        }
        String val = map.get(key);
        if (val != null) {
            return val;
        }
        return def;
    }
}

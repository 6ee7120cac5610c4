// Stand-in for the ad downloader's settings (ByteDance's downloadlib, flattened into the app's
// package; not served): the global settings and those of one download, which its server delivers.
// No settings server is asked here, so each holds none and a read gives 0 or the caller's default.
package com.ads.sdk;

import org.json.JSONObject;

public class DownloadSettings {
    private static final DownloadSettings GLOBAL = new DownloadSettings(new JSONObject());
    private final JSONObject settings;

    private DownloadSettings(JSONObject settings) {
        this.settings = settings;
    }

    public static DownloadSettings getInstance() {
        return GLOBAL;
    }

    /** The settings of the download with this id: the global ones, as no download has its own. */
    public static DownloadSettings obtain(int downloadId) {
        return GLOBAL;
    }

    public int getInt(String key) {
        return settings.optInt(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return settings.optBoolean(key, defaultValue);
    }
}

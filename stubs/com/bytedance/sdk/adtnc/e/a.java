/*
 * Stand-in for the built-in key-value store of ByteDance's "adtnc" SDK (not served; the README names it
 * among the downloader internals), under the short name its caller com.ads.sdk.PlatformInfo uses:
 * the values live in the app's shared preferences "adtnc" (the code names no file), as strings.
 */
package com.bytedance.sdk.adtnc.e;

import android.content.Context;
import android.content.SharedPreferences;

import com.ads.sdk.KeyValueStore;

import java.util.Map;

public class a implements KeyValueStore {
    @Override
    public String getValue(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    @Override
    public void putValues(Context context, Map<String, ?> map) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("adtnc", Context.MODE_PRIVATE);
    }
}

package com.sdk.plus.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.ads.sdk.AppContext;

/** Keeps the SDK's runtime values (such as the tasks' last run times) across restarts, under numeric keys. */
public class RuntimeStateManager {
    private static final RuntimeStateManager INSTANCE = new RuntimeStateManager();

    public static RuntimeStateManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getAppContext();
        return context == null ? null : context.getSharedPreferences("sdk_plus_runtime", Context.MODE_PRIVATE);
    }

    public static void saveString(int key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(String.valueOf(key), value).apply();
        }
    }

    public static String loadString(int key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(String.valueOf(key), null);
    }
}

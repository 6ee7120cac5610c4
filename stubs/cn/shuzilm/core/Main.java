// Stand-in for the Shuzilm device-id SDK (cn.shuzilm), which no registry serves: its entry point. No id server is
// reached: settings are kept, and queries and events have no answer (null), which the callers
// treat as "no id".
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Main {
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static final Map<String, String> DATA = new HashMap<>();

    public static synchronized void init(Context context, String apiKey) {
        CONFIG.put("apiKey", apiKey);
    }

    public static synchronized void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static synchronized int setData(String key, String value) {
        DATA.put(key, value);
        return 0;
    }

    public static Map onEvent(Context context, String event, String label, String params, int mode, Listener listener) {
        return null;
    }

    public static String getQueryID(Context context, String store, String event) {
        return null;
    }

    public static Map getQueryID(Context context, String store, String event, int uid, Listener listener) {
        return null;
    }
}

// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: the analytics log. No call leaves the
// machine: events are kept in memory, and the device id is made on this device.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppLog {
    private static final int MAX_EVENTS = 500;
    private static final List<String> EVENTS = new ArrayList<>();
    private static InitConfig config;
    private static String did = "";

    public static synchronized void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (did.isEmpty()) {
            did = UUID.randomUUID().toString();
        }
    }

    public static synchronized String getAid() {
        return config == null ? "" : config.getAid();
    }

    public static synchronized String getDid() {
        return did;
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        if (EVENTS.size() == MAX_EVENTS) {
            EVENTS.remove(0);
        }
        EVENTS.add(event + (params == null ? "" : " " + params));
    }
}

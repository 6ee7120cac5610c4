// Stand-in for ByteDance's AppLog analytics SDK (com.ss.android.tea), which no registry serves: an analytics service, not rebuilt. It keeps its config, sends no event off the machine, and has no server-given device id.
package com.ss.android.tea.common.applog;

import android.content.Context;

import org.json.JSONObject;

public class TeaAgent {
    private static volatile TeaConfig config;

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void recordMiscLog(Context context, String event, JSONObject params) {
    }

    public static String getServerDeviceId() {
        return null;
    }
}

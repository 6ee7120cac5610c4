package com.ads.sdk;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.util.Locale;

import org.json.JSONObject;

/**
 *  事件统计器
 */
public final class EventLogger {

    /**
     * Eager singleton; the constructor is private.
     */
    public static EventLogger instance = new EventLogger();

    private EventLogger() {
    }
    public void logEvent(String eventSource, String eventName, JSONObject extras) {
        // Events with an empty source are dropped; the name sent is "open_news_" plus the source.
        if (TextUtils.isEmpty(eventSource)) return;
        extras = appendCommonParams(eventName, extras);
        AppLog.onEventV3("open_news_" + eventSource, extras);
    }

    private JSONObject appendCommonParams(String tag, JSONObject origin) {
        JSONObject extras = origin;
        // A null extras object is replaced, so common params are always attached.
        if (extras == null) {
            extras = JsonUtils.create();
        }
        try {
            String userId = TokenManager.getInstance().getUserId();
            int userType = TokenManager.getInstance().getUserType();
            // Unique id is type and user id joined by an underscore, e.g. type 2 and id "abc" give
            // "2_abc".
            String userUniqueId = String.format(Locale.getDefault(), "%s_%s", userType, userId);
            JsonUtils.put(extras, "params_for_special", (Object) "open_news");
            JsonUtils.put(extras, "traffic_type", (Object) "open");

            JsonUtils.put(extras, "user_id", (Object) userId);
            JsonUtils.put(extras, "user_type", userType);
            JsonUtils.put(extras, "user_unique_id", (Object) userUniqueId);
            JsonUtils.put(extras, "utm_source", (Object) UrlUtils.toUtmSource(tag));
        }catch (Throwable ignored){
        }
        return extras;
    }
}

package com.ads.sdk;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Collects event extras into JSON; every put swallows errors so logging never throws into callers.
 */
public final class EventBuilder {

    private String eventName;
    private String eventSource;

    private JSONObject extras = new JSONObject();

    private EventBuilder(String eventName, String eventSource) {
        this.eventName = eventName;
        this.eventSource = eventSource;
    }

    public static EventBuilder create(String eventName, String eventSource) {
        return new EventBuilder(eventName, eventSource);
    }

    public EventBuilder putString(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                // Empty or null string values are skipped, so the key is absent rather than blank.
                if (!TextUtils.isEmpty(value)) {
                    JsonUtils.put(extras, key, (Object) value);
                }
            }
        } catch (Throwable ignored) {
        }
        return this;
    }

    /**
     * Numeric puts have no value check; only an empty key is ignored.
     */
    public EventBuilder putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonUtils.put(extras, key, value);
            }
        } catch (Throwable ignored) {
        }
        return this;
    }

    public EventBuilder putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonUtils.put(extras, key, value);
            }
        } catch (Throwable ignored) {
        }
        return this;
    }

    public EventBuilder putObject(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JsonUtils.put(extras, key, value);
            }
        } catch (Throwable ignored) {
        }
        return this;
    }

    public EventBuilder putAll(JSONObject total) {
        try {
            // Copies every key of the given object through putObject, so the same empty-key rule
            // applies.
            if (total != null && total.length() > 0) {
                Iterator<String> keys = total.keys();
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        putObject(key, JsonUtils.getValue(total, key));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return this;
    }

    public void send() {
        // Version is added at send time, overwriting any sdk_version put earlier.
        putSdkVersion();
        EventLogger.instance.logEvent(eventSource, eventName, extras);
    }

    private void putSdkVersion() {
        putString("sdk_version", "2.4.1.2");
    }
}

package com.ads.sdk;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * <p>event logger 2</p>
 *
 */
public class SceneEventLogger {
    private SceneEventLogger() {
    }

    /**
     * 获取实例
     *
     * @return SceneEventLogger
     */
    public static SceneEventLogger getInstance() {
        // Double-checked locking; this relies on instance being volatile so other threads never
        // see a half-built object.
        if (instance == null) {
            synchronized (SceneEventLogger.class) {
                if (instance == null) {
                    instance = new SceneEventLogger();
                }
            }
        }
        return instance;
    }

    private static volatile SceneEventLogger instance;

    /**
     * 上传事件
     *
     * @param scene 场景
     * @param event 事件
     * @param json  json
     */
    public void log(String scene, String event, JSONObject json) {
        // Events without a scene or an event name are dropped silently.
        if (!TextUtils.isEmpty(scene) && !TextUtils.isEmpty(event)) {
            EventBuilder.create(scene, event).putAll(json).send();
        }
    }
}

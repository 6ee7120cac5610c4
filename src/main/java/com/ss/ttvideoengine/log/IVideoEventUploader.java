package com.ss.ttvideoengine.log;

import org.json.JSONObject;

/**
 * Receives video engine events and lifecycle calls for an event backend.
 */
public interface IVideoEventUploader {
    void onResume();
    void onPause();
    void onUplaod(String event, JSONObject jsonObject);
    String getDeviceID();
}

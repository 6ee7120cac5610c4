package com.ss.ttvideoengine.setting;

/**
 * Takes no payload, unlike the common SDK listener that receives the settings JSON.
 */
public interface ISettingsListener {
    void onUpdated();
}

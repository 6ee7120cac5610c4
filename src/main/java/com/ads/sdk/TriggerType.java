package com.ads.sdk;

/**
 * The system events that can start a scene: each receiver's toSceneEvent maps its intent action
 * to one of these, and the scenes build their intent for it.
 */
public enum TriggerType {
    UNSPECIFIED,
    CHARGE,
    UN_CHARGE,
    WIFI_CON,
    UNLOCK,
    HOME_KEY,
    HOME_LONG_KEY,
    APP_INSTALLED,
    APP_UNINSTALLED
}

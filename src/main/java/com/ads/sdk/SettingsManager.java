package com.ads.sdk;

/**
 * Settings of the content feed that the server hands out with its config: how much of a view, in
 * percent, must be on screen before a draw video, a video or any other view counts as activated.
 * Until an update succeeds, half of the view is enough.
 */
public final class SettingsManager {
    private static volatile SettingsManager instance;
    private volatile int drawActivatePercent = 50;
    private volatile int videoActivatePercent = 50;
    private volatile int defaultActivatePercent = 50;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    /** Asks the server for the config again; a failed request keeps the values held. */
    public void update() {
        ShortVideoApi.getInstance().requestConfig(new DataResponseCallback<ConfigResponse>() {
            @Override
            public void onSuccess(ConfigResponse data) {
                drawActivatePercent = data.getDrawActivatePercent();
                videoActivatePercent = data.getVideoActivatePercent();
                defaultActivatePercent = data.getDefaultActivatePercent();
            }

            @Override
            public void onError(int code, String msg, ConfigResponse errorData) {
                AdLog.debug("SettingsManager", "config failure: " + code + ", " + msg);
            }
        });
    }

    public int getDrawActivatePercent() {
        return drawActivatePercent;
    }

    public int getVideoActivatePercent() {
        return videoActivatePercent;
    }

    public int getDefaultActivatePercent() {
        return defaultActivatePercent;
    }
}

package com.peltevio.sdk.push;

/** The push app id as set up through {@link PushSdk#setup}; 0 before setup. */
public final class PushConfig {

    /** Gives the push app id. */
    public interface AppIdProvider {
        int getAppId();
    }

    private static final PushConfig INSTANCE = new PushConfig();

    private PushConfig() {
    }

    public static PushConfig getInstance() {
        return INSTANCE;
    }

    private PushSettings settings;

    synchronized void setSettings(PushSettings pushSettings) {
        settings = pushSettings;
    }

    /** The values given to setup, or null before it. */
    public synchronized PushSettings getSettings() {
        return settings;
    }

    public synchronized int getAppId() {
        return settings == null ? 0 : settings.getAppId();
    }
}

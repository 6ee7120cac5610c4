package org.zenlatec.analytics;

/**
 * The analytics switches. Each is read from the app's cloud config under its own name (1 on,
 * 0 off; ENABLE_DEBUG_LOGGER is a level), falling back to the default given here.
 */
public enum InstallIntervalConfig {
    ENABLE_ALEX(1L),
    ENABLE_UPLOAD_INNER_EVENT(1L),
    ENABLE_PROCESS_START_INNER_DOT(1L),
    ENABLE_SCREEN_ON_OR_OFF_INNER_DOT(1L),
    ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT(1L),
    ENABLE_TRACK_SCREEN_ON_DURATION(1L),
    ENABLE_TRACK_APP_LIVE_TIME(1L),
    ENABLE_UPLOAD_HEARTBEAT_EVENT_SUPPORT_TIME_TICKS(1L),
    ENABLE_UPLOAD_SEPARATE_DURATION_EVENT(0L),
    ENABLE_UPLOAD_ROM_INFO(1L),
    ENABLE_DEBUG_LOGGER(0L);

    public final long defaultValue;

    InstallIntervalConfig(long defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isEnabled() {
        return FeatureSwitch.isEnabled(this);
    }
}

package com.ads.sdk;

/**
 * How an ad slot may show: its switches and counters.
 */
public interface AdStrategy {
    boolean isHidden();

    boolean isClosed();

    boolean isVisible();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isSupported();

    boolean isFailed();

    int getVersion();

    void setVersion(int version);

    int getCount();

    void setCount(int count);

    boolean isInteractive();

    /** 2 for an interactive slot, else 1. */
    default int getAdType() {
        return isInteractive() ? 2 : 1;
    }

    /** Whether the slot may show an ad now. */
    default boolean isAllowed() {
        return isEnabled() && !isHidden() && !isClosed();
    }
}

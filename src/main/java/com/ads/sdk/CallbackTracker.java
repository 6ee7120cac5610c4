package com.ads.sdk;

/**
 * Watches the callbacks an ad proxy forwards to the app's listener. Once stopped (the ad was
 * dismissed), the proxy forwards nothing more, so no callback reaches a torn-down ad.
 */
public class CallbackTracker {
    private volatile boolean stopped;

    /** Whether the proxy may still forward a callback. */
    public boolean track() {
        return !stopped;
    }

    public void stop() {
        stopped = true;
    }
}

// Stand-in for the ByteDance content SDK's (not served) internal network watcher, which
// DPInitHelper starts at init; nothing in the app reads it, so start() watches nothing.
package com.ads.sdk;

public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}

// Stand-in for the ad downloader's component set-up (ByteDance's downloadlib, flattened into the
// app's package; not served): no download engine runs in this build, so init has nothing to set up.
package com.ads.sdk;

public class ComponentInitializer {
    private static final ComponentInitializer INSTANCE = new ComponentInitializer();

    public static ComponentInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}

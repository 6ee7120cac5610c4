// Stand-in for the content SDK's draw-page settings (server-delivered; the SDK is not served): defaults.
package com.ads.sdk;

public class DrawSettings {
    private static final DrawSettings INSTANCE = new DrawSettings();

    public static DrawSettings getInstance() {
        return INSTANCE;
    }

    public boolean useCustomCloseIcon() {
        return false;
    }

    public boolean isAutoPlayNext() {
        return false;
    }
}

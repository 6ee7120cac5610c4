// Stand-in for the content SDK's news settings (server-delivered; the SDK is not served): defaults.
package com.ads.sdk;

public class NewsSettings {
    private static final NewsSettings INSTANCE = new NewsSettings();

    public static NewsSettings getInstance() {
        return INSTANCE;
    }

    public int getImageCornerRadius() {
        return 0;
    }

    public boolean isVideoCoverCenterInside() {
        return false;
    }

    public String getVideoCoverBackground() {
        return "#000000";
    }
}

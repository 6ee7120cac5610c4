// Stand-in for the content SDK's guide settings (the SDK is not served): the draw page's swipe guide
// counts as shown, so none is drawn.
package com.ads.sdk;

public class GuideSettings {
    private static final GuideSettings INSTANCE = new GuideSettings();

    public static GuideSettings getInstance() {
        return INSTANCE;
    }

    public boolean isGuideShown() {
        return true;
    }
}

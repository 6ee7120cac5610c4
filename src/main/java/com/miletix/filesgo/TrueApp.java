package com.miletix.filesgo;

import com.ads.sdk.SdkBootstrap;
import com.tencent.tinker.loader.app.TinkerApplication;

public class TrueApp extends TinkerApplication {
    static {
        // Runs once when the class loads, before the constructor hands off to the Tinker loader.
        SdkBootstrap.init();
    }
    public TrueApp() {
        super(15, "com.miletix.filesgo.App",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}

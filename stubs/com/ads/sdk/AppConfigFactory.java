// Stand-in for the ad downloader's app-config factory (ByteDance's downloadlib, flattened into the
// app's package; not served): the app's own AppConfig, DefaultAppContext (set up by
// AppContext.initSdk).
package com.ads.sdk;

public class AppConfigFactory {
    public static AppConfig create() {
        return DefaultAppContext.getInstance();
    }
}

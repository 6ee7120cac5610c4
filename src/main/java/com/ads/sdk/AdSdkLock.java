package com.ads.sdk;

/**
 * A class whose monitor the locker's lazy singletons (WeatherNotifier) create their instance
 * under.
 */
public final class AdSdkLock {
    private AdSdkLock() {
    }
}

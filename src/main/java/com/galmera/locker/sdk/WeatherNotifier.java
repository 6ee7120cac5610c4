package com.galmera.locker.sdk;

import com.ads.sdk.AdSdkLock;

import java.util.Observable;

/**
 * Broadcasts weather strings to Observable subscribers.
 */
public class WeatherNotifier extends Observable {
    public static volatile WeatherNotifier instance;

    public static WeatherNotifier getInstance() {
        if (instance == null) {
            // Locks on AdSdkLock.class, so creation shares that monitor with any other code using
            // it.
            synchronized (AdSdkLock.class) {
                if (instance == null) {
                    instance = new WeatherNotifier();
                }
            }
        }
        return instance;
    }

    public void publish(String data) {
        // notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers(data);
    }
}

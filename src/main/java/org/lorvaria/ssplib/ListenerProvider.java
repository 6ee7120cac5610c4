package org.lorvaria.ssplib;

import java.util.concurrent.ConcurrentHashMap;

/** Hands download listeners from the screen that sets them to the ad page that calls them, by key. */
public class ListenerProvider {
    private static final ConcurrentHashMap<String, DownloadClickListener> LISTENERS = new ConcurrentHashMap<>();

    public static void put(String key, DownloadClickListener listener) {
        if (listener == null) {
            LISTENERS.remove(key);
        } else {
            LISTENERS.put(key, listener);
        }
    }

    public static DownloadClickListener getListener(String key) {
        return LISTENERS.get(key);
    }
}

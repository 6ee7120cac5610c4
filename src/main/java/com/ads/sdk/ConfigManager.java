package com.ads.sdk;

import android.content.Context;

public class ConfigManager {
    private static ConfigStore store;

    public static ConfigStore getStore(Context context) {
        // Locks on ConfigProxy.class, not this class; only the first context is kept, and later
        // ones are ignored.
        synchronized (ConfigProxy.class) {
            if (store == null) store = new ConfigStore(context);
        }
        return store;
    }

    /**
     * Every failure from the store returns defValue.
     */
    public static int getInt(Context context, String name, String key, int defValue) {
        ConfigStore store = ConfigManager.getStore(context);
        if (store == null) return defValue;
        try {
            return store.getInt(name, key, defValue);
        } catch (Exception e) {

        }
        return defValue;
    }
}

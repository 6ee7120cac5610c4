package org.odin;

import android.content.Context;

/** Entry of the device-id service: made once with the app's settings class. No request leaves the machine. */
public final class OdinSdk {
    private static Context appContext;
    private static OdinSettings settings;

    private OdinSdk() {
    }

    public static synchronized void init(Context context, Class<? extends OdinSettings> settingsClass) {
        if (settings != null) {
            return;
        }
        try {
            settings = settingsClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("settings class needs a public no-argument constructor: " + settingsClass, e);
        }
        appContext = context;
    }

    public static synchronized OdinSettings getSettings() {
        return settings;
    }

    public static synchronized Context getContext() {
        return appContext;
    }
}

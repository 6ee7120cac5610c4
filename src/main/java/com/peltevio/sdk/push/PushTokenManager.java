package com.peltevio.sdk.push;

import android.content.Context;

import com.ads.sdk.AppContext;

/** Keeps the push token the device was last given, for the push server to address it. */
public final class PushTokenManager {
    private static final PushTokenManager INSTANCE = new PushTokenManager();
    private static final String PREFS = "push_token";

    private PushTokenManager() {
    }

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    public void updateToken(String token) {
        Context context = AppContext.getAppContext();
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
        }
    }
}

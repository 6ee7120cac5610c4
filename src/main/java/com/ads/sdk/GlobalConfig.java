package com.ads.sdk;

import android.content.Context;

import org.ellalor.account.core.AccountSdk;

public class GlobalConfig extends ConfigFile {
    private static GlobalConfig instance;

    public GlobalConfig(Context context, boolean prop) {
        super(context, "a_global.prop");
    }

    /**
     * Double-checked lazy singleton. The first caller's context and SDK availability fix the
     * config for the process lifetime.
     */
    public static GlobalConfig getInstance(Context context) {
        if (null == instance) {
            synchronized (GlobalConfig.class) {
                if (null == instance) {
                    // Application context avoids holding on to an Activity.
                    instance = new GlobalConfig(context.getApplicationContext(), AccountSdk.isAvailable());
                }
            }
        }
        return instance;
    }

    public String getHost() {
        // Falls back to the SDK config's version value when "host" is absent from a_global.prop.
        return getValueOrDefault("host", AccountSdk.getAuthParams().getToken());
    }

    public String getHobbies() {
        return getValueOrDefault("profile.hobbies.u", "");
    }
}

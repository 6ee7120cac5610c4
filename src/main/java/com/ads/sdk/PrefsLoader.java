package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsLoader {
    /**
     * Used only as the read fallback in PrefsUtils; multi-process mode makes the file reload when
     * another process has changed it.
     */
    static final SharedPreferences load(final Context context, final String name) {
        final Context applicationContext = context.getApplicationContext();
        final Context target;
        if (applicationContext != null) {
            target = applicationContext;
        }
        else {
            target = context;
        }
        // 4 is MODE_MULTI_PROCESS
        return target.getSharedPreferences(name, 4);
    }
}

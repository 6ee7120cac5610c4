package com.ads.sdk;

import android.content.Context;

/** App lock: whether the lock screen shows its "more" menu (on by default). */
public class LockMenuConfig {
    private static volatile LockMenuConfig instance;

    private LockMenuConfig() {
    }

    public static LockMenuConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (LockMenuConfig.class) {
                if (instance == null) {
                    instance = new LockMenuConfig();
                }
            }
        }
        return instance;
    }

    public boolean isMoreMenuEnabled() {
        return PropertyUtils.getBoolean("applock_prop.prop", "more.menu.e", true);
    }
}

package com.ads.sdk;

import android.content.Context;

/**
 * Remote switch of the clean results: clean_config.prop "enable" set to anything but 1 turns them
 * off; it is on when the key is missing.
 */
public class CleanConfig {

    public static boolean isEnabled(Context context) {
        return PropertyUtils.getInt("clean_config.prop", "enable", 1) == 1;
    }
}

package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.syvidor.applock.share.DefaultPrefs;
import com.syvidor.applock.utils.LockSettings;

/**
 * Tells whether the app lock's secret is in place: the pattern (lock type 0) or the password
 * (lock type 1) that LockSettings stores under "k_l_pt" and "k_l_p".
 */
public final class PasswordGuard {

    private PasswordGuard() {
    }

    public static boolean isReady(Context context) {
        if (context == null) {
            return false;
        }
        String key = LockSettings.getLockType(context) == 1 ? "k_l_p" : "k_l_pt";
        return !TextUtils.isEmpty(DefaultPrefs.getString(context, key, null));
    }
}

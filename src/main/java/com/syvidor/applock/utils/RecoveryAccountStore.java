package com.syvidor.applock.utils;

import android.content.Context;
import com.syvidor.applock.share.DefaultPrefs;

/** The account bound for password recovery, if the user bound one. */
public class RecoveryAccountStore {
    private static final String KEY_ACCOUNT = "key_recovery_account";

    public static String getAccount(Context context) {
        return DefaultPrefs.getString(context, KEY_ACCOUNT, null);
    }
}

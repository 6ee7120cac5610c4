package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the delete confirm dialog still gets its countdown timer: only the first time a delete
 * dialog is shown; showing it records that.
 */
public class DeleteDialogTimer {
    private static final String PREFS = "delete_dialog";
    private static final String KEY_TIMER_SHOWN = "timer_shown";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isTimerPending(Context context) {
        return !prefs(context).getBoolean(KEY_TIMER_SHOWN, false);
    }

    public static void markTimerShown(Context context) {
        prefs(context).edit().putBoolean(KEY_TIMER_SHOWN, true).apply();
    }
}

package com.syvidor.applock.utils;

import android.app.Activity;
import android.content.Context;

import com.syvidor.applock.WatcherHolder;
import com.syvidor.applock.share.DefaultPrefs;

public class AppLaunchUtils {

    public static void closeActivity(Activity context) {
        WatcherHolder.getWatcher(context).refresh();
    }


    /**
     * Returns null for a null context, otherwise the stored "g_r_e" string, or "" when it is
     * unset.
     */
    public static String getReferrer(Context context) {
        if (context != null) {
            return DefaultPrefs.getString(context, "g_r_e", "");
        }
        return null;
    }
}

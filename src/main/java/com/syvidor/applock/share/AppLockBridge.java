/*
 * Forwards app-lock requests to the shared ServiceHolder instance and swallows any exception, so
 * callers never see a failure: writes silently do nothing and reads fall back to false or null.
 * forgetLockedApp is the exception; it goes straight to LockedAppsStore and saves the removal
 * there. getLockedAppList builds on getLockedApps by parsing a bracketed, comma-separated text
 * into package names.
 */
package com.syvidor.applock.share;

import android.content.Context;
import android.text.TextUtils;

import com.syvidor.applock.ServiceHolder;

import java.util.ArrayList;
import java.util.List;

public class AppLockBridge {

    public static void resetAppLock(Context context) {
        try {
            ServiceHolder.getDefaultInstance().clearLockedApps();
        } catch (Exception e) {
        }
    }

    //锁app
    public static void lockApp(Context context, String packagename) {
        try {
            ServiceHolder.getDefaultInstance().addLockedApp(packagename);
        } catch (Exception e) {
        }
    }

    //解锁app
    public static void unlockApp(Context context, String packagename) {
        try {
            ServiceHolder.getDefaultInstance().removeLockedApp(packagename);
        } catch (Exception e) {
        }
    }

    //遗忘锁
    public static void forgetLockedApp(Context context, String packagename) {
        LockedAppsStore.removeLockedAppAndSave(context, packagename);
    }

    //判断app是否锁了
    public static boolean isAppLocked(Context context, String packagename) {
        try {
            // A service call that throws is reported as not locked.
            return ServiceHolder.getDefaultInstance().isLockedApp(packagename);
        } catch (Exception e) {
            return false;
        }
    }


    public static String getLockedApps(Context context) {
        try {
            // Returns whatever text getSecret gives, or null when the call throws.
            return ServiceHolder.getDefaultInstance().getSecret();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the text between the first '[' and the first ']', splits it on commas, trims each
     * entry and skips blank ones; for example "[com.a, com.b]" yields [com.a, com.b]. It returns
     * null when there is no text or nothing between the brackets, so callers must handle null
     * rather than an empty list.
     */
    public static List getLockedAppList(Context context) {
        String result = getLockedApps(context);
        if (result != null) {
            int startIndex = result.indexOf("[");
            int endIndex = result.indexOf("]");
            String packages = result.trim().substring(startIndex + 1, endIndex);
            if (!TextUtils.isEmpty(packages)) {
                String[] apps = packages.split(",");
                if (apps.length > 0) {
                    List packageList = new ArrayList();
                    for (String app : apps) {
                        if (TextUtils.isEmpty(app) || TextUtils.getTrimmedLength(app) <= 0) {
                            continue;
                        }
                        packageList.add(app.trim());
                    }
                    return packageList;
                }
            }

        }
        return null;
    }

}

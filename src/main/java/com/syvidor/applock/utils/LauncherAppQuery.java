package com.syvidor.applock.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LauncherAppQuery {

    public static Intent createLauncherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    public static List<ResolveInfo> queryLauncherApps(Context context) {
        Intent intent = createLauncherIntent();
        return queryActivities(context, intent);
    }

    /**
     * Queries up to three times while the result is null, empty or has fewer than 20 entries, so a
     * small device still returns after three attempts. If the query throws, it instead queries
     * each installed package one by one, and the given intent ends up pinned to the last package.
     */
    public static List<ResolveInfo> queryActivities(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = null;
        // 结果为空或过少时重试，最多查询三次
        try {
            int tryCount = 0;
            while (tryCount < 3 && (isNullOrEmpty(list) || list.size() < 20)) {
                list = pm.queryIntentActivities(intent, 0);
                tryCount++;
            }
        } catch (Exception e) {
            // 查询失败时逐个应用查询
            pm = context.getPackageManager();
            List<ApplicationInfo> applicationInfos = pm.getInstalledApplications(0);
            list = new ArrayList<ResolveInfo>(0);
            for (int i = 0, size = applicationInfos.size(); i < size; i++) {
                intent.setPackage(applicationInfos.get(i).packageName);
                list.addAll(pm.queryIntentActivities(intent, 0));
            }
        }
        return list;
    }

    private static boolean isNullOrEmpty(final Collection<?> sequence) {
        return sequence == null || sequence.size() < 1;
    }


    public static List<ResolveInfo> queryHomeApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return queryActivities(context, intent);
    }

    /**
     * Collects the package names of all activities that answer the home intent, so callers can
     * exclude launchers.
     */
    public static List<String> getHomePackageNames(Context context) {
        List<ResolveInfo> resInfos = queryHomeApps(context);
        List<String> list = new ArrayList<String>();
        for (ResolveInfo resolveInfo : resInfos) {
            list.add(resolveInfo.activityInfo.packageName);
        }
        return list;
    }
}

package com.ads.sdk;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.miletix.filesgo.utils.PackageChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * SDK 内部提供的获取 App 方法
 */
public class AppStateUtils {
    /**
     * Robust patch hook; when a patch is loaded, each method's proxy call returns its result and
     * the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否安装了短视频类型的 app
     */
    public static boolean hasVideoAppInstalled() {
        int num = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43815, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Counts every listed package rather than stopping at the first hit, so the result is true
        // as soon as any one of the seven is installed.
        int i = PackageChecker.isPackageInstalled(AppContext.getApplication(), "com.ss.android.ugc.aweme") ? 0 + 1 : 0;
        if (PackageChecker.isPackageInstalled(AppContext.getApplication(), "com.ss.android.ugc.aweme.lite")) {
            i++;
        }
        if (PackageChecker.isPackageInstalled(AppContext.getApplication(), "com.smile.gifmaker")) {
            i++;
        }
        if (PackageChecker.isPackageInstalled(AppContext.getApplication(), "com.kuaishou.nebula")) {
            i++;
        }
        if (PackageChecker.isPackageInstalled(AppContext.getApplication(), "com.ss.android.ugc.live")) {
            i++;
        }
        if (PackageChecker.isPackageInstalled(AppContext.getApplication(), "com.ss.android.ugc.livelite")) {
            i++;
        }

        if (PackageChecker.isPackageInstalled(AppContext.getApplication(), "com.ss.android.article.video")) {
            i++;
        }

        // num stays 0, so this is true when at least one listed package was found.
        return (i > num);
    }

    /**
     * Lists packages of every activity that answers the HOME intent; more than one launcher may be
     * installed, so the list can hold several names.
     */
    public static List<String> getLauncherPackages(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43816,
                new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            names.add(resolveInfo.activityInfo.packageName);
        }
        return names;
    }

    public static boolean isHomeForeground(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43817,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty or null foreground name counts as home, so a missing usage-stats result shows
        // as home rather than as another app.
        String packageName = getForegroundPackageName(context);
        // Reports home when the foreground package is a launcher, the system "android" package, or
        // unknown.
        if (getLauncherPackages(context).contains(packageName)
                || "android".equals(packageName)
                || TextUtils.isEmpty(packageName)) {
            return true;
        }
        return false;
    }

    /**
     * 展示移动数据设置页面
     */
    public static void showMobileDataSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43818, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile NetworkInfo means the device has no mobile radio; then only a toast is
        // shown.
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null) {
            // Jump to settings
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Opens the general settings page through BackgroundPopupGuard with the application
            // context, not the caller's context.
            BackgroundPopupGuard.getInstance().openSettings(AppContext.getAppContext(), intent, Settings.ACTION_SETTINGS);
        } else {
            Toast.makeText(context, "不支持移动数据", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断移动网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43819,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean hasInternet = false;
        // Checks only the mobile network; a Wi-Fi-only connection returns false.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The null check on connectivityManager comes after it was already used above, so it never
        // prevents a failure there.
        if (connectivityManager != null
                && mobileInfo != null
                && mobileInfo.isConnected()) {
            hasInternet = true;
        }
        return hasInternet;
    }

    /**
     * 申请修改系统设置权限后切换自动旋转开关
     */
    public static void toggleAutoRotate(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43820, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // The toggle runs only in the grant callback; if WRITE_SETTINGS is denied nothing changes.
        Permissions.requestPermission(context, new PermissionCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGranted(String permission) {
                if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 43827,
                        new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                super.onGranted(permission);
                int rotation = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0);
                // Flips the setting: 1 becomes 0, and any other value, including the default 0,
                // becomes 1.
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION,
                        rotation == 1 ? 0 : 1);
            }
        }, "android.permission.WRITE_SETTINGS");
    }

    public static boolean isAutoRotateEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43821,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int rotateInt = 0;
        // Without WRITE_SETTINGS the setting is not read and the method reports false even if
        // rotation is on.
        if (Permissions.hasPermission(context, "android.permission.WRITE_SETTINGS")) {
            rotateInt = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
        }
        return rotateInt == 1;
    }

    public static boolean isWeChatInstalled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43822,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ApkUtils.isPackageInstalled(context, "com.tencent.mm");
    }

    /**
     * 获取前台应用包名
     */
    public static String getForegroundPackageName(Context context) {
        String currentApp = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43824,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // API 21+ uses usage stats; older releases fall back to the running task list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context
                        .getSystemService(Context.USAGE_STATS_SERVICE);
                long time = System.currentTimeMillis();
                // Looks back one hour: 1000 * 60 * 60 = 3,600,000 ms before now.
                List<UsageStats> appList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                        time - 1000 * 60 * 60, time);
                if (appList != null && appList.size() > 0) {
                    // Keyed by last-used time, so lastKey() is the most recent app; two entries
                    // with the same time keep only the later one.
                    SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                    for (UsageStats usageStats : appList) {
                        mySortedMap.put(usageStats.getLastTimeUsed(),
                                usageStats);
                    }
                    if (mySortedMap.isEmpty()) {
                        return null;
                    } else {
                        currentApp = mySortedMap.get(
                                mySortedMap.lastKey()).getPackageName();
                    }
                }

            } catch (Throwable trc) {
                trc.printStackTrace();
            }
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            // Assumes getRunningTasks returned at least one entry.
            currentApp = tasks.get(0).topActivity.getPackageName();
        }

        return currentApp;
    }

    /**
     * 判断该 Service 是否正在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, className}, null, changeQuickRedirect, true,
                43826, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            // Compares the full class name exactly.
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}

package com.miletix.filesgo.taskmanager.processclear;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.miletix.filesgo.taskmanager.PackageFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取运行中的进程信息
 */
public class RunningProcessFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Usage stats queries need API 21. Below that, queryUsageStats returns null.
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 获取运行中的进程信息
     *
     * @param context Context
     * @return 要显示的进程
     */
    public static List<ProcessRunningInfo> getRunningProcessList(Context context) {
        // If a Robust patch handles this method, its result is returned and nothing below runs.
        PatchProxyResult anchorProtectedResult44287 = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43670, new Class[]{Context.class}, List.class);
        if (anchorProtectedResult44287.isSupported) {
            return (List) anchorProtectedResult44287.result;
        }
        // With usage access granted, this lists apps seen in the last two hours. Otherwise it
        // falls back to installed packages that pass the filters. Either path may return null.
        if (Permissions.isOpAllowed(context, AppOpsManager.OPSTR_GET_USAGE_STATS)) {
            List<ProcessRunningInfo> processList = getProcessesFromUsageStats(context);
            return processList;
        } else {
            List<ProcessRunningInfo> processList = getProcessesFromInstalledPackages(context);
            return processList;
        }
    }

    /**
     * Android端获取UsageStats正在运行的进程
     */
    public static List<ProcessRunningInfo> getProcessesFromUsageStats(Context context) {
        PatchProxyResult anchorProtectedResult44288 = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43671, new Class[]{Context.class}, List.class);
        if (anchorProtectedResult44288.isSupported) {
            return (List) anchorProtectedResult44288.result;
        }
        try {
            List<UsageStats> lstResult = queryUsageStats(context);
            // An empty usage window gives null, not an empty list, so callers must check for null.
            if (lstResult == null || lstResult.isEmpty()) {
                return null;
            }
            long currentTime = System.currentTimeMillis();
            List<ProcessRunningInfo> taskList = new ArrayList<ProcessRunningInfo>();
            for (int i = 0, size = lstResult.size(); i < size; ++i) {
                UsageStats runningTask = lstResult.get(i);
                ProcessRunningInfo item = new ProcessRunningInfo();
                item.packageName = runningTask.getPackageName();
                // lastSeenTime is the last-used time from usage stats. lastCheckTime is the fetch time, and it is the
                // same for every item from one call.
                item.lastSeenTime = runningTask.getLastTimeUsed();
                item.lastCheckTime = currentTime;
                boolean isHideApp = false;
                // If the lookup returns null or throws, the package stays in the list.
                try {
                    PackageInfo pi = PackageFilter.getPackageInfo(context, item.packageName);
                    // FLAG_STOPPED
                    if (pi != null && (pi.applicationInfo.flags & 0x200000) != 0) {
                        isHideApp = true;
                    }
                } catch (Exception ex) {
                }
                if (isHideApp) {
                    continue;
                }
                taskList.add(item);
            }
            return taskList;
        } catch (Exception e) {
        }
        // Any exception while building the list also gives null and drops the items already
        // collected.
        return null;
    }

    public static List<ProcessRunningInfo> getProcessesFromInstalledPackages(Context context) {
        PatchProxyResult anchorProtectedResult44289 = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43672, new Class[]{Context.class}, List.class);
        if (anchorProtectedResult44289.isSupported) {
            return (List) anchorProtectedResult44289.result;
        }
        try {
            PackageManager pm = context.getPackageManager();

            List<PackageInfo> installedPackageInfoList = pm.getInstalledPackages(0);

            long currentTime = System.currentTimeMillis();
            List<ProcessRunningInfo> taskList = new ArrayList<ProcessRunningInfo>();
            for (PackageInfo packageInfo : installedPackageInfoList) {
                // Disabled apps are skipped before classification.
                if (PackageFilter.isApplicationDisabled(context , packageInfo.packageName)) {
                    continue;
                }

                // Only packages that classifyPackage rates as 1 are kept.
                int pkgType = ProcessClearManager.classifyPackage(packageInfo);
                if (pkgType != 1) {
                    continue;
                }

                boolean isHideApp = false;
                // FLAG_STOPPED
                if ((packageInfo.applicationInfo.flags & 0x200000) != 0) {
                    isHideApp = true;
                }

                if (isHideApp) {
                    continue;
                }
                ProcessRunningInfo item = new ProcessRunningInfo();
                item.packageName = packageInfo.packageName;
                // -1 means no last-used time is known on this path.
                item.lastSeenTime = -1;
                item.lastCheckTime = currentTime;
                taskList.add(item);
            }
            return taskList;
        } catch (Exception e) {
        }
        return null;
    }

    public static List<UsageStats> queryUsageStats(Context mContext) {
        PatchProxyResult anchorProtectedResult44290 = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 43673, new Class[]{Context.class}, List.class);
        if (anchorProtectedResult44290.isSupported) {
            return (List) anchorProtectedResult44290.result;
        }
        // Because of this, getProcessesFromUsageStats also returns null below API 21.
        if (!isLollipopOrLater()) {
            return null;
        }

        UsageStatsManager usageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
        try {
            // The window ends 3 s ahead so entries stamped just now are not cut off. It spans two
            // hours back from that end. For example, a current time of 10,000,000 ms queries
            // 2,803,000 to 10,003,000.
            long now = System.currentTimeMillis() + 3000; // 3 seconds ahead of the current time
            // With INTERVAL_BEST the system picks the bucket size, so one package can appear in
            // more than one entry. Each entry becomes its own item.
            List<UsageStats> lists = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 2 * 3600000, now);
            return lists;
        } catch (Exception e) {

        }
        return null;
    }
}

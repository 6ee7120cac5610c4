package com.miletix.filesgo.taskmanager.processclear;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Gives one indexed view of running processes and picks the source by platform. The int argument
 * of each getter is a list index, not an OS process id.
 */
public class ProcessList {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public boolean useNewApi = false;
    private final ActivityManager activityManager;
    private final PackageManager pm;
    private List<ActivityManager.RunningAppProcessInfo> appProcesses;
    private List<RunningProcess> runningProcesses;
    private List<ProcessRunningInfo> processInfos;
    private final Context appContext;

    public ProcessList(Context pContext, ActivityManager pActivityManager, PackageManager pPackageManager,
                       HashSet<String> hiddenSet, HashMap<Integer, HashSet<String>> sPidServices) {
        appContext = pContext.getApplicationContext();
        activityManager = pActivityManager;
        pm = pPackageManager;

        // Assigns and tests at once: the flag records which source was filled in.
        if (useNewApi = RunningProcessFetcher.isOreoOrLater()) {
            List<ProcessRunningInfo> old = RunningProcessFetcher.getRunningProcessList(pContext);
            processInfos = old;

            if (old == null) {
                processInfos = Collections.emptyList();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            runningProcesses = RunningProcess.collectRunningServices(appContext, pm, hiddenSet, sPidServices);

            if (runningProcesses == null) {
                runningProcesses = Collections.emptyList();
            }
        } else if(isLollipop) {
            runningProcesses = RunningProcess.collectProcessesFromProc(appContext, pm, hiddenSet, sPidServices);

            if (runningProcesses == null) {
                runningProcesses = Collections.emptyList();
            }
        } else {
            // Used only below API 21, where this call still lists other apps' processes.
            appProcesses = activityManager.getRunningAppProcesses();

            if (appProcesses == null) {
                appProcesses = Collections.emptyList();
            }
        }
    }

    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43704, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (useNewApi) {
            return processInfos.size();
        } else if (isLollipop) {
            return runningProcesses.size();
        } else {
            return appProcesses.size();
        }
    }

    public String getProcessName(int pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pid)}, this, changeQuickRedirect,
                false, 43705, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (useNewApi) {
            return processInfos.get(pid).packageName;
        } else if (isLollipop) {
            return runningProcesses.get(pid).processName;
        } else {
            return appProcesses.get(pid).processName;
        }
    }

    public int getImportance(int pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pid)}, this, changeQuickRedirect,
                false, 43706, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (useNewApi) {
            // The new source carries no importance, so every entry reports a fixed 400.
            return 400;
        } else if (isLollipop) {
            return runningProcesses.get(pid).oomScore;
        } else {
            return appProcesses.get(pid).importance;
        }
    }

    public String[] getPackageNames(int pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pid)}, this, changeQuickRedirect,
                false, 43707, new Class[]{int.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (useNewApi) {
            return new String[]{processInfos.get(pid).packageName};
        } else if (isLollipop) {
            return new String[]{runningProcesses.get(pid).packageName};
        } else {
            final ActivityManager.RunningAppProcessInfo process = appProcesses.get(pid);
            String[] pkgList = process.pkgList;

            if (pkgList == null)
                return new String[]{process.processName};
            return pkgList;
        }
    }

    public int getPid(int pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pid)}, this, changeQuickRedirect,
                false, 43708, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (useNewApi) {
            // The new source has no pid, so -1 is returned.
            return -1;
        } else if (isLollipop) {
            return runningProcesses.get(pid).pid;
        } else {
            return appProcesses.get(pid).pid;
        }
    }

    public long getMemory(int pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pid)}, this, changeQuickRedirect,
                false, 43709, new Class[]{int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The flag is checked again instead of reading useNewApi. The value returned is the
        // process start time, not a memory size, and every other path gives 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !RunningProcessFetcher.isOreoOrLater()) {
            return runningProcesses.get(pid).startTime;
        } else {
            return 0;
        }
    }
}

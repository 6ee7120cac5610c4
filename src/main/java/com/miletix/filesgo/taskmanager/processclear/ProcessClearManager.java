package com.miletix.filesgo.taskmanager.processclear;

import com.ads.sdk.PropertyUtils;

import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenlenix.utils.DigestUtils;
import com.zenlenix.utils.MainThreadExecutors;
import com.ads.sdk.SafeContextUtils;
import com.ads.sdk.HomeLauncher;
import com.ads.sdk.SpStore;
import com.miletix.filesgo.taskmanager.ActiveAppProvider;
import com.miletix.filesgo.taskmanager.BoostWhitelist;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.taskmanager.OptimizerConfigUtil;
import com.miletix.filesgo.taskmanager.PackageFilter;
import com.miletix.filesgo.taskmanager.ProcessSettings;
import com.miletix.filesgo.taskmanager.SystemPackageProvider;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ProcessClearManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long totalMemory = 0;
    public int processCount = 0;
    public List<ProcessRunningInfo> runningInfos;
    private final ClearCallback callback;
    private final ClearHandler resultHandler;
    private final Context appContext;
    private final ActivityManager activityManager;
    private final PackageManager packageManager;
    private final List<String> pendingPackages;
    private boolean resultSent = false;
    private final byte[] lock = new byte[0];
    private final Random random = new Random();
    private boolean inactiveFlag = false;
    private boolean usageCheckEnabled = false;
    private boolean autoClean = true;
    private boolean forceClean = false;
    private final boolean debugMode = false;
    private static final List<String> keepAliveList = new ArrayList();
    private static long keepAliveStamp = -1;
    private static long coolDownMillis = 0;
    private static boolean cooldownLoaded = false;

    public ProcessClearManager(Context context, ClearCallback callback) {
        this.appContext = context.getApplicationContext();
        this.callback = callback;
        pendingPackages = new ArrayList<String>(100);
        runningInfos = new ArrayList<ProcessRunningInfo>();
        activityManager = (ActivityManager) SafeContextUtils.getSystemServiceSafe(context, 
            "activity");
        packageManager = appContext.getPackageManager();
        resultHandler = new ClearHandler(Looper.getMainLooper());

        // The cooldown length is static and read once per process, so every instance shares the
        // first value loaded; the default is 120000 ms.
        if (!cooldownLoaded) {
            coolDownMillis = PropertyUtils.getLong("config.prop", "boost_cache_cool_down", 120000L);
            cooldownLoaded = true;
        }
    }

    /**
     * All callbacks are delivered through ClearHandler on the main looper, in the order the
     * messages were posted.
     */
    public interface ClearCallback {
        void onStarted();

        void onFinished(long totalMemory, int processCount, List<ProcessRunningInfo> runningInfos);

        void onPackageScanned(String pkgName);

        void onRunningListUpdated(List<ProcessRunningInfo> runningInfos);

        void onSuggestedListUpdated(List<ProcessRunningInfo> suggestedList);
    }

    public void setUsageCheckEnabled(boolean enabled) {
        this.usageCheckEnabled = enabled;
    }

    public void setAutoClean(boolean autoClean) {
        this.autoClean = autoClean;
    }

    public void setForceClean(boolean forceClean) {
        this.forceClean = forceClean;
    }

    /**
     * Only hands the scan to MainThreadExecutors; results still arrive through the callback, not
     * as a return value.
     */
    public void clearAsync(final boolean readMemory) {
        MainThreadExecutors.execute(new Runnable() {
            @Override
            public void run() {
                clearProcesses(readMemory);
            }
        });
    }

    /**
     * Scans running processes and builds the candidate list. Messages go out as 2 (started), then
     * 1 (running list), then 3 (suggested list), then 0 (finished). On a non-empty scan, 0 is
     * posted only when readMemory is true.
     */
    public void clearProcesses(boolean readMemory) {
        resultHandler.obtainMessage(2).sendToTarget();

        long clearProcessStartTime = System.currentTimeMillis();

        HashMap<String, ProcessRunningInfo> runningInfoMap = new HashMap<String, ProcessRunningInfo>();

        // The lock guards runningInfos and pendingPackages, which other threads may read while a
        // scan refills them.
        synchronized (lock) {
            pendingPackages.clear();
            runningInfos.clear();
        }

        // The totals are reset outside the lock, so a reader can briefly see zeros next to a list
        // that is still being built.
        totalMemory = 0;
        processCount = 0;

        String uiLauncher = SystemPackageProvider.getDefaultInputMethodPackage(appContext);
        List<String> wallpaperPkgList = getWallpaperPackages(appContext); // 获取活动壁纸包名
        String stockLauncher = HomeLauncher.getHomeLauncherPackage(appContext);
        String activePkg = ActiveAppProvider.getDefaultLauncherPackage(appContext);
        String memoryClean = MemoryInfo.getSmsAppPackage(appContext);

        HashMap<String, List<String>> configMap = OptimizerConfigUtil.getCachedConfig(appContext);
        List<String> cloudWhiteList = configMap.get("criticalPackage");
        List<String> imList = configMap.get("im"); // IM
        List<String> alarmList = configMap.get("alarm"); // 闹钟
        List<String> groupList = configMap.get("group");
        List<String> cloudSystemList = configMap.get("nonCriticalPackage");
        List<String> runningMusicList = configMap.get("music"); // 音乐
        List<String> nc1List = configMap.get("nc1");
        List<String> nc2List = configMap.get("nc2");
        List<String> cgList = configMap.get("cg");
        List<String> ugList = configMap.get("ug");
        List<String> cpList = configMap.get("cp");
        List<String> biList = configMap.get("bi");
        List<String> dynamicKeepList = OptimizerConfigUtil.getOptimizerPackages(appContext);
        HashSet<String> allKeepList = new HashSet<String>();
        allKeepList.addAll(dynamicKeepList);
        // These lists come straight from the cached config map and are dereferenced below without
        // a null check, so the config must contain every key used here.
        allKeepList.addAll(cloudWhiteList);
        allKeepList.addAll(cgList);

        List<String> userKeepList = ProcessSettings.getDeviceAdminPackages(appContext); // 用户维度白名单

        HashSet<String> nc2RecommendList = new HashSet<String>(); // 二轮建议清理列表
        HashSet<String> userApps = new HashSet<String>();
        HashSet<String> systemApps = new HashSet<String>();
        HashSet<String> processPersistent = new HashSet<String>();

        HashMap<Integer, HashSet<String>> uidPackageMap = null;

        // If the installed-package scan throws, ProcessList receives a null uid map, and
        // systemApps may stay empty, which switches system detection to per-package lookups below.
        try {
            uidPackageMap = new HashMap<Integer, HashSet<String>>();

            for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                if (!PackageFilter.isApplicationDisabled(appContext, packageInfo.packageName)) {
                    // Packages that share a uid are grouped into one set keyed by that uid.
                    HashSet<String> packageSet = uidPackageMap.get(packageInfo.applicationInfo.uid);
                    if (packageSet == null) {
                        packageSet = new HashSet<String>();
                        uidPackageMap.put(packageInfo.applicationInfo.uid, packageSet);
                    }
                    packageSet.add(packageInfo.packageName);

                    int packageType = classifyPackage(packageInfo);
                    if (packageType == 1) {
                        userApps.add(packageInfo.packageName);

                        if (!packageInfo.packageName.equals(uiLauncher) &&
                            !packageInfo.packageName.equals(memoryClean) &&
                            !packageInfo.packageName.equals(stockLauncher) ) {
                            int stoppedFlag = packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED;
                        }

                    } else if (packageType == 2) {
                        systemApps.add(packageInfo.packageName);
                    } else if (packageType == 4) {
                        processPersistent.add(packageInfo.packageName);
                    }
                }
            }
        } catch (Exception err) {
            uidPackageMap = null;
        }

        ProcessList activityList = new ProcessList(appContext, activityManager, packageManager, allKeepList,
            uidPackageMap);

        final int processCount = activityList.getCount();
        // With no processes, the empty running list, an empty suggested list and the finish
        // message are still posted, so the caller always gets onFinished.
        if (processCount <= 0) {
            resultHandler.obtainMessage(1, this.runningInfos).sendToTarget();
            resultHandler.obtainMessage(3, Collections.EMPTY_LIST).sendToTarget();

            resultHandler.sendEmptyMessage(0);
            return;
        }

        List<String> mediaButtonPackages = SystemPackageProvider.getMediaButtonPackages(appContext, runningMusicList);
        List<String> notificationListenerPackages = SystemPackageProvider.getNotificationListenerPackages(appContext);
        List<String> musicList = new ArrayList<>();
        List<String> wallpaperList = new ArrayList<>();

        List<String> groupPkgList = new ArrayList<>();
        List<String> alarmPkgList = new ArrayList<>();

        List<String> nc1PkgList = new ArrayList<>();
        List<String> nc2PkgList = new ArrayList<>();
        long tickTime = LibCoreReflection.sysconf(6); // 每秒时钟节拍数
        SpStore.getInt(appContext, "key_clean_mode", 1);

        String selfPkg = appContext.getPackageName();
        for (int i = 0; i < processCount; i++) {
            String processName = activityList.getProcessName(i);
            long processUss = activityList.getMemory(i);

            if (this.callback != null) {
                // 通知进度更新
                this.callback.onPackageScanned(processName);
            }

            if (!TextUtils.isEmpty(processName)) {
                int impt = activityList.getImportance(i);
                int targetPid = activityList.getPid(i);
                String[] pkgs = activityList.getPackageNames(i);
                int length = pkgs.length;
                if (length > 0) {
                    for (int j = 0; j < length; j++) {
                        String pkg = pkgs[j].trim();
                        // Packages with these vendor prefixes are skipped entirely: they are never
                        // listed or suggested.
                        if (!pkg.startsWith("com.miui.") && !pkg.startsWith("com.qualcomm.")
                                && !pkg.startsWith("com.samsung.") && !pkg.startsWith("com.sec.")) {
                            // Any package seen running is first dropped from the second-round
                            // suggestions; it is re-added only if the whitelist check below
                            // qualifies it again.
                            nc2RecommendList.remove(pkg);
                            boolean isSystem;
                            // An empty systemApps set means the bulk scan failed or found nothing,
                            // so each package is looked up on its own; a failed lookup returns 0
                            // and counts as non-system.
                            if (systemApps.isEmpty()) {
                                isSystem = getPackageType(pkg, packageManager) == 2;
                            } else {
                                isSystem = systemApps.contains(pkg);
                            }
                            // A package is considered only if it is not in the dynamic keep list
                            // or the cg list. When the usage check is on, it must also be a
                            // non-system package outside the bi list that the system does not
                            // report as inactive. Amazon-prefixed system packages are always
                            // excluded.
                            if (!dynamicKeepList.contains(pkg)
                                    && (!usageCheckEnabled || !isSystem && !biList.contains(pkg))
                                    && (!usageCheckEnabled || !isAppInactive2(appContext, pkg))
                                    && (!isSystem || !pkg.startsWith("com.amazon")) && !cgList.contains(pkg)) {
                                ProcessRunningInfo pInfo = new ProcessRunningInfo();
                                pInfo.packageName = pkg;
                                pInfo.importance = impt;
                                pInfo.pids = new int[]{targetPid};
                                // For system or persistent packages, a protected process name or
                                // one in the cp list skips only this package, and the inner loop
                                // continues with the next one.
                                if (isSystem || processPersistent.contains(pkg)) {
                                    if (!TextUtils.isEmpty(processName)) {
                                        if (OptimizerConfigUtil.hasPair(appContext, pkg, processName)) {
                                            continue;
                                        }
                                        if (cpList.contains(processName)) {
                                            continue;
                                        }
                                    }
                                    "com.android.settings".equals(pkg);
                                }
                                // Cloud-whitelisted packages are never added. Whitelisted user
                                // apps of type 101 go only to the suggestion list, not to the
                                // running list.
                                if (!cloudWhiteList.contains(pInfo.packageName)) {
                                    if (OptimizerConfigUtil.storeWithFlag(appContext, pkg, true, -1L)) {
                                        if (OptimizerConfigUtil.getStoredCode(appContext, pkg) == 101
                                                && userApps.contains(pkg)) {
                                            nc2RecommendList.add(pkg);
                                        }
                                    } else if (!pkg.equals(selfPkg) && !pkg.equals("android")
                                            && (TextUtils.isEmpty(memoryClean) || !memoryClean.trim().equals(pkg))
                                            && (TextUtils.isEmpty(uiLauncher) || !uiLauncher.trim().equals(pkg))
                                            && !userKeepList.contains(pkg)) {
                                        if (wallpaperPkgList.contains(pkg)) {
                                            wallpaperList.add(pkg);
                                        }
                                        if (nc1List.contains(pkg)) {
                                            nc1PkgList.add(pkg);
                                        }
                                        if (nc2List.contains(pkg)) {
                                            nc2PkgList.add(pkg);
                                        }
                                        // The foreground app is skipped only when no usable stock
                                        // launcher is known (null or "android"). Otherwise it
                                        // stays in the candidate list.
                                        if (stockLauncher == null || !pkg.equals(stockLauncher)) {
                                            if ((stockLauncher == null || "android".equals(stockLauncher))
                                                    && activePkg != null && activePkg.equals(pkg)) {
                                                continue;
                                            }
                                            if (groupList.contains(pkg)) {
                                                groupPkgList.add(pkg);
                                            }
                                            if (alarmList.contains(pkg)) {
                                                alarmPkgList.add(pkg);
                                            }
                                            if (isSystem) {
                                                pInfo.isSystem = true;
                                                // Reclassification only moves appType 102 to 101, so
                                                // a type already changed elsewhere is kept.
                                                if (pInfo.processState == 102 && cloudSystemList.contains(pInfo.packageName)) {
                                                    pInfo.processState = 101;
                                                }
                                            } else {
                                                pInfo.isSystem = false;
                                            }
                                            if (mediaButtonPackages != null && !mediaButtonPackages.isEmpty() && mediaButtonPackages.contains(pkg)) {
                                                musicList.add(pkg);
                                            }
                                            // The ug check runs last, so type 104 overrides both
                                            // the 101 and 99 reclassifications above.
                                            if (pInfo.processState == 102 && imList.contains(pInfo.packageName)) {
                                                pInfo.processState = 99;
                                            }
                                            if (ugList.contains(pkg)) {
                                                pInfo.processState = 104;
                                            }
                                            // runningInfos gets one entry per process occurrence,
                                            // while runningInfoMap merges entries per package. The
                                            // merged view replaces the list further down.
                                            synchronized (lock) {
                                                runningInfos.add(pInfo);
                                                pendingPackages.add(pkg);

                                                // 查找已存在的进程
                                                ProcessRunningInfo existing = runningInfoMap.get(pkg);
                                                if (existing == null) {
                                                    runningInfoMap.put(pkg, pInfo);
                                                } else {
                                                    // 将新的pid加入到已存在的进程的pids中
                                                    int[] runningPids = existing.pids;
                                                    if (runningPids == null) {
                                                        runningPids = new int[0];
                                                    }
                                                    // Appends the pid by copying into an array one
                                                    // longer. For example, pids {10, 20} plus 30 gives
                                                    // {10, 20, 30}.
                                                    int[] newPids = new int[runningPids.length + 1];
                                                    int index;
                                                    for (index = 0; index < runningPids.length; index++) {
                                                        newPids[index] = runningPids[index];
                                                    }
                                                    newPids[index] = targetPid;
                                                    existing.pids = newPids;
                                                    // Keeps the smallest positive USS seen across the
                                                    // package's processes and records when it was taken.
                                                    if (processUss > 0 && (existing.lastSeenTime <= 0 || processUss < existing.lastSeenTime)) {
                                                        existing.lastSeenTime = processUss;
                                                        existing.lastCheckTime = SystemClock.elapsedRealtime();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each call sets appType to 99 and overwrites appTypeSub, so for a package in several
        // lists the last call wins. For example, a package in both the music list and the
        // listener list ends with sub type 1006.
        markAppStatus(musicList, runningInfoMap, 1001);
        markAppStatus(wallpaperList, runningInfoMap, 1004);
        markAppStatus(groupPkgList, runningInfoMap, 1005);
        markAppStatus(alarmPkgList, runningInfoMap, 1003);
        markAppStatus(nc1PkgList, runningInfoMap, -1000);
        markAppStatus(nc2PkgList, runningInfoMap, -1000);
        markAppStatus(notificationListenerPackages, runningInfoMap, 1006);
        // The whitelist marking runs after the status marks and can overwrite appType with 106 or
        // 107.
        if (this.autoClean) {
            this.markWhitelistStatus(BoostWhitelist.getPackageNames(appContext), runningInfoMap);
        }
        // Suggestions exclude anything the keep, group, nc1, nc2 or user lists protect.
        nc2RecommendList.removeAll(allKeepList);
        nc2RecommendList.removeAll(groupList);
        nc2RecommendList.removeAll(nc1List);
        nc2RecommendList.removeAll(nc2List);
        if (userKeepList != null) {
            nc2RecommendList.removeAll(userKeepList);
        }
        Set<String> hashedPackages = new HashSet<String>();
        synchronized (lock) {
            int size = runningInfos.size();
            if (size > 0) {
                // These arrays stay parallel to the pre-merge runningInfos: index i holds the
                // first pid and the package of entry i. A package can appear more than once.
                int[] pidArray = new int[size];
                String[] pkgNameArray = new String[size];
                List<String> pkgsArray = new ArrayList<String>();
                for (int i = 0; i < size; i++) {
                    ProcessRunningInfo pInfo = runningInfos.get(i);
                    pidArray[i] = pInfo.pids[0];
                    pkgNameArray[i] = pInfo.packageName;
                    pkgsArray.add(pkgNameArray[i]);
                }
                // The keep-alive snapshot is taken from the unfiltered candidate list, and only
                // when the usage check is off.
                if (!usageCheckEnabled) {
                    setKeepAliveList(pkgsArray);
                }
                List<ProcessRunningInfo> infos = new ArrayList<ProcessRunningInfo>();
                Iterator<String> keyIterator = runningInfoMap.keySet().iterator();
                while (keyIterator.hasNext()) {
                    ProcessRunningInfo pInfo = runningInfoMap.get(keyIterator.next());
                    // Non-killable entries are removed from the map as well, so the memory pass
                    // below skips them unless forceClean is set.
                    if (!forceClean && !pInfo.isKillable()) {
                        keyIterator.remove();
                        continue;
                    }
                    if (isUsageCheckSupported() && pInfo.isKillable() && hashedPackages.size() > 0
                            && !hashedPackages.contains(DigestUtils.md5HexOfString(pInfo.packageName))) {
                        keyIterator.remove();
                        continue;
                    }
                    infos.add(pInfo);
                }
                // The list now holds one merged entry per package, in HashMap iteration order,
                // with no stable ordering.
                this.runningInfos.clear();
                this.runningInfos.addAll(0, infos);

                // 冷却期内只保留上次缓存中的进程
                List<String> keepList = getKeepAliveList();
                // Within the cooldown window, only packages present in the cached snapshot remain.
                // Outside it, getKeepAliveList returns null and nothing is filtered.
                if (keepList != null && !keepList.isEmpty()) {
                    Iterator<ProcessRunningInfo> iterator = this.runningInfos.iterator();
                    while (iterator.hasNext()) {
                        if (!keepList.contains(iterator.next().packageName)) {
                            iterator.remove();
                        }
                    }
                }
                this.processCount = runningInfos.size();
                if (resultHandler != null) {
                    // A copy is posted, so the handler's list is not affected when runningInfos is
                    // changed later.
                    List<ProcessRunningInfo> callbackRunning = new ArrayList<ProcessRunningInfo>();
                    callbackRunning.addAll(runningInfos);
                    resultHandler.obtainMessage(1, callbackRunning).sendToTarget();
                    List<ProcessRunningInfo> uiRecommendList = new ArrayList<ProcessRunningInfo>();
                    for (String pkg : nc2RecommendList) {
                        ProcessRunningInfo pInfo = new ProcessRunningInfo();
                        pInfo.packageName = pkg;
                        pInfo.isSystem = false;
                        pInfo.processState = 105;
                        uiRecommendList.add(pInfo);
                    }
                    this.resultHandler.obtainMessage(3, uiRecommendList).sendToTarget();
                }
                if (readMemory && !RunningProcessFetcher.isOreoOrLater()) {
                    this.totalMemory = 0;

                    // The memory infos line up with pidArray, so index len maps to
                    // pkgNameArray[len]. PSS from several processes of one package adds up in that
                    // package's mem field.
                    Debug.MemoryInfo[] memoryInfos = getProcessMemoryInfo(pidArray);
                    if (memoryInfos != null) {
                        for (int len = 0; len < memoryInfos.length; len++) {
                            Debug.MemoryInfo memoryInfo = memoryInfos[len];
                            ProcessRunningInfo pInfo = runningInfoMap.get(pkgNameArray[len]);
                            if (memoryInfo != null && pInfo != null) {
                                pInfo.memory += memoryInfo.getTotalPss();
                                totalMemory += (long) memoryInfo.getTotalPss();
                            }
                            // When no positive USS was recorded, the uss field is filled with the
                            // earliest process start time in milliseconds instead. ussTime is then
                            // set even if no start time could be read.
                            if (pInfo != null && tickTime > 0 && pInfo.lastSeenTime <= 0 && pInfo.pids != null) {
                                long now = SystemClock.elapsedRealtime();
                                for (int i = 0; i < pInfo.pids.length; i++) {
                                    long t = RunningProcess.readStartTime(pInfo.pids[i]);
                                    if (t >= 0) {
                                        // Integer division truncates before scaling. For example,
                                        // with 100 ticks per second, t=550 gives 5 * 1000 = 5000
                                        // ms.
                                        long startMs = t / tickTime * 1000; // 将jiffies转换成ms
                                        if (startMs < pInfo.lastSeenTime || pInfo.lastSeenTime < 0) {
                                            pInfo.lastSeenTime = startMs;
                                        }
                                    }
                                }
                                pInfo.lastCheckTime = now;
                            }
                        }
                    }
                }

                if (readMemory) {
                    // On limited devices, memory is not read and the reported total is forced to
                    // 0.
                    if (RunningProcessFetcher.isOreoOrLater()) {
                        this.totalMemory = 0;
                    }
                    if (resultHandler != null) {
                        resultHandler.sendEmptyMessage(0);
                    }
                }
            } else {
                resultHandler.obtainMessage(1, new ArrayList()).sendToTarget();
                List<ProcessRunningInfo> uiRecommendList = new ArrayList<ProcessRunningInfo>();
                for (String pkg : nc2RecommendList) {
                    ProcessRunningInfo pInfo = new ProcessRunningInfo();
                    pInfo.packageName = pkg;
                    pInfo.isSystem = false;
                    pInfo.processState = 105;
                    uiRecommendList.add(pInfo);
                }
                resultHandler.obtainMessage(3, uiRecommendList).sendToTarget();
                resultHandler.sendEmptyMessage(0);
            }
        }
    }

    private boolean isUsageCheckSupported() {
        return this.usageCheckEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns false below Android M or if the usage service call throws for any reason.
     */
    public static boolean isAppInactive2(Context context, String pkgName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        boolean isInActive = false;
        try {
            // 通过UsageStatsManager来获取(适合Android 6.0 以上系统)
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            isInActive = usageStatsManager.isAppInactive(pkgName);
        } catch (Exception inactiveEx) {
        }
        return isInActive;
    }

    /**
     * Packages that are not in the map are ignored.
     */
    private void markAppStatus(List<String> appList, HashMap<String, ProcessRunningInfo> infoMap, int appType) {
        for (String pkg : appList) {
            ProcessRunningInfo pInfo = infoMap.get(pkg);
            if (pInfo != null) {
                pInfo.processState = 99;
                pInfo.oomScore = appType;
            }
        }
    }

    private void markWhitelistStatus(List<String> allowPackages, HashMap<String, ProcessRunningInfo> infoMap) {
        // Does nothing when either input is empty, or when no app states are available.
        if (!(allowPackages == null || allowPackages.size() <= 0 || infoMap == null || infoMap.size() <= 0)) {
            HashMap<String, Integer> appState = BoostWhitelist.getPackageCheckedMap(this.appContext);
            if (!(appState == null || appState.isEmpty())) {
                for (String pkg : allowPackages) {
                    ProcessRunningInfo pInfo = infoMap.get(pkg);
                    if (pInfo != null) {
                        boolean isActive = pInfo.isActive();
                        if (BoostWhitelist.isCheckedStateChanged(this.appContext, pkg, isActive, appState)) {
                            // 106 marks an allowed active app and 107 an allowed inactive one.
                            pInfo.processState = isActive ? 106 : 107;
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds at most one package, the live wallpaper's. It stays empty for a static wallpaper or if
     * the lookup throws.
     */
    private List<String> getWallpaperPackages(Context context) {
        List<String> list = new ArrayList<String>();
        try {
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
            if (wallpaperInfo != null) {
                list.add(wallpaperInfo.getPackageName());
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Returns null on any failure, and callers then skip memory totals.
     */
    private final Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        try {
            return activityManager.getProcessMemoryInfo(pids);
        } catch (Exception e) {
            return null;
        }
    }

    // 0: 获取失败，其余同 classifyPackage
    private int getPackageType(String pkgName, PackageManager packageManager) {
        try {
            return classifyPackage(packageManager.getPackageInfo(pkgName, 0));
        } catch (Exception e) {
            return 0;
        }
    }

    // 2: 系统应用，6: 带 FLAG_UPDATED_SYSTEM_APP 标志，1: 其他
    public static int classifyPackage(PackageInfo pi) {
        if (isSystemApp(pi)) {
            return 2;
        } else if (isPersistentApp(pi)) {
            return 6;
        } else {
            return 1;
        }
    }

    private static boolean isSystemApp(PackageInfo pi) {
        return (pi.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM)) != 0;
    }

    private static boolean isPersistentApp(PackageInfo pi) {
        return (pi.applicationInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /**
     * True only strictly inside (stamp, stamp + cooldown). For example, with stamp 10000 and
     * cooldown 120000, the window is active for elapsed times 10001 to 129999.
     */
    private static boolean isKeepAliveActive() {
        long now = SystemClock.elapsedRealtime();
        long stamp = keepAliveStamp;
        long cool = coolDownMillis;
        return now > stamp && now < stamp + cool;
    }

    /**
     * While the window is active, a new list is ignored. The snapshot and its timestamp are fixed
     * until the cooldown expires.
     */
    public static void setKeepAliveList(List<String> keepList) {
        if (keepList != null) {
            if (isKeepAliveActive()) {
                return;
            }
            synchronized (keepAliveList) {
                keepAliveList.clear();
                keepAliveList.addAll(keepList);
                keepAliveStamp = SystemClock.elapsedRealtime();
            }
        }
    }

    // 冷却期内返回上次缓存的进程列表，否则返回 null
    public static List<String> getKeepAliveList() {
        if (!isKeepAliveActive()) {
            return null;
        }
        // Returns a copy, so callers cannot change the shared static list.
        List<String> list = new ArrayList<>();
        synchronized (keepAliveList) {
            list.addAll(keepAliveList);
            return list;
        }
    }

    public class ClearHandler extends Handler {

        public ClearHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    if (ProcessClearManager.this.callback != null) {
                        resultSent = true;
                        // Passes the live runningInfos list, not a copy, so a later scan clears
                        // and refills the list the caller holds.
                        ProcessClearManager.this.callback.onFinished(ProcessClearManager.this.totalMemory, ProcessClearManager.this.processCount, ProcessClearManager.this.runningInfos);
                        return;
                    }
                    return;
                case 1:
                    if (ProcessClearManager.this.callback != null) {
                        ProcessClearManager.this.callback.onRunningListUpdated((List) message.obj);
                        return;
                    }
                    return;
                case 2:
                    if (ProcessClearManager.this.callback != null) {
                        ProcessClearManager.this.callback.onStarted();
                        return;
                    }
                    return;
                case 3:
                    if (ProcessClearManager.this.callback != null) {
                        ProcessClearManager.this.callback.onSuggestedListUpdated((List) message.obj);
                        return;
                    }
                    return;
            }
        }
    }
}

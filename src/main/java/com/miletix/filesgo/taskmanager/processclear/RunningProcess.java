package com.miletix.filesgo.taskmanager.processclear;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Process;
import android.text.TextUtils;

import com.zenlenix.utils.SystemPropertyUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class RunningProcess {

    public long startTime;
    public String packageName;
    public String processName;
    public int uid;
    public int pid;
    public int oomScore;

    private static Method uidForPidMethod;
    private static Method parentPidMethod;

    /**
     * oomScore starts at -10000, the same marker getOomScore uses when oom_adj cannot be read;
     * normalizeOomAdj maps it to 500.
     */
    public RunningProcess() {
        this.startTime = 0L;
        this.oomScore = -10000;
    }

    /**
     * Lists app processes by scanning /proc for children of this app's parent process, taken to be
     * the zygote, plus children of a second root zygote on arm64. Returns an empty list if the
     * parent pid cannot be read.
     */
    public static List<RunningProcess> collectProcessesFromProc(Context context, PackageManager pm, final HashSet<String> whiteList, final HashMap<Integer, HashSet<String>> uid2Pkg) {
        long start = System.currentTimeMillis();
        int appParentPid = RunningProcess.getParentPid(Process.myPid());
        if (appParentPid <= 0) {
            return Collections.emptyList();
        }
        ArrayList<RunningProcess> allProcesses = new ArrayList<>(50);
        File proc = new File("/proc");
        String[] files = proc.list();
        if (files == null) {
            return allProcesses;
        }
        boolean arm64System = RunningProcess.isArm64Abi();
        int zygote64Pid = -1;
        // Entries that parse to a pid but fail later are skipped; an exception for one pid never
        // ends the scan.
        for (String fid : files) {
            if (!TextUtils.isEmpty(fid) && TextUtils.isDigitsOnly(fid)) {
                try {
                    int pid = Integer.parseInt(fid);
                    int uid = RunningProcess.getUidForPid(pid);
                    int ppid = RunningProcess.getParentPid(pid);
                    // on 64-bit systems apps may also be forked by a second root zygote started by init
                    if (arm64System && zygote64Pid < 1 && uid == 0 && ppid == 1 && pid != appParentPid) {
                        String procName = RunningProcess.readCmdline(pid);
                        if (!TextUtils.isEmpty(procName) && procName.toLowerCase(Locale.US).startsWith("zygote")) {
                            zygote64Pid = pid;
                            continue;
                        }
                    }
                    if (ppid == appParentPid || zygote64Pid > 0 && ppid == zygote64Pid) {
                        // Root and unknown uids (getUidForPid returns -1 on failure) are never
                        // reported, even when forked by zygote.
                        if (uid < 0 || uid == 0) continue;
                        String procName = RunningProcess.readCmdline(pid);
                        if (TextUtils.isEmpty(procName)) continue;
                        // startup is never read.
                        long startup = System.currentTimeMillis();
                        String pkg = RunningProcess.findPackageForProcess(pm, uid, procName, uid2Pkg, whiteList);
                        if (TextUtils.isEmpty(pkg)) continue;
                        RunningProcess proc2 = new RunningProcess();
                        proc2.uid = uid;
                        proc2.pid = pid;
                        proc2.packageName = pkg;
                        proc2.processName = procName;
                        proc2.oomScore = RunningProcess.getOomScore(pid);
                        allProcesses.add(proc2);
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }

        return allProcesses;
    }

    /**
     * Builds entries from ActivityManager's running-service list, capped at 256 entries. Unlike
     * the /proc scan it fills startTime from activeSince and leaves oomScore at its default.
     */
    public static List<RunningProcess> collectRunningServices(Context context, PackageManager pm, final HashSet<String> whiteList, final HashMap<Integer, HashSet<String>> uid2Pkg) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<RunningProcess> allProcesses = new ArrayList<>(50);
        if (am == null) {
            return allProcesses;
        }
        List<ActivityManager.RunningServiceInfo> servicesInfo = null;
        try {
            servicesInfo = am.getRunningServices(256);
        } catch (Exception e){

        }
        if (servicesInfo == null) {
            return allProcesses;
        }

        String pkg;
        for (ActivityManager.RunningServiceInfo service : servicesInfo) {
            // Services with no live process report pid 0.
            if (service.pid <= 0) continue;
            RunningProcess proc = new RunningProcess();
            proc.processName = service.process;
            proc.startTime = service.activeSince;
            proc.uid = service.uid;
            proc.pid = service.pid;
            pkg = RunningProcess.findPackageForProcess(pm, proc.uid, proc.processName, uid2Pkg, whiteList);
            if (TextUtils.isEmpty(pkg)) continue;
            proc.packageName = pkg;
            allProcesses.add(proc);
        }

        return allProcesses;
    }

    /**
     * Falls back to "armeabi" when the property is missing, so the result is false.
     */
    private static boolean isArm64Abi() {
        String abi = SystemPropertyUtils.get("ro.product.cpu.abi", "armeabi");
        if (!TextUtils.isEmpty(abi)) {
            return abi.toLowerCase(Locale.US).startsWith("arm64");
        }
        return false;
    }

    /**
     * Returns the package a process belongs to, or null if it has no package or is whitelisted.
     * When uid2Pkg is given, the whitelisted names are removed from the map's own set, so the
     * caller's map is changed.
     */
    public static String findPackageForProcess(PackageManager pm, int uid, final String procName, final HashMap<Integer, HashSet<String>> uid2Pkg, HashSet<String> whiteList) {
        HashSet<String> allowedPkgs;
        String[] allowedPkgNames;
        HashSet<String> allPkgNames = new HashSet<>();
        if (uid2Pkg == null) {
            String[] uidPkgNames = pm.getPackagesForUid(uid);
            if (uidPkgNames == null || uidPkgNames.length <= 0) {
                allowedPkgNames = null;
            } else {
                allowedPkgs = new HashSet<>();
                for (int j = 0; j < uidPkgNames.length; ++j) {
                    allowedPkgs.add((uidPkgNames[j]));
                }
                allPkgNames.addAll(allowedPkgs);
                allowedPkgs.removeAll(whiteList);
                if (allowedPkgs.isEmpty()) {
                    allowedPkgNames = null;
                } else {
                    allowedPkgNames = new String[allowedPkgs.size()];
                    allowedPkgs.toArray(allowedPkgNames);
                }
            }
        } else {
            allowedPkgs = uid2Pkg.get(uid);
            if (allowedPkgs == null) {
                return null;
            }
            // keep a copy of the original package list before filtering
            allPkgNames.addAll(allowedPkgs);
            //process white list
            allowedPkgs.removeAll(whiteList);
            if (allowedPkgs.isEmpty()) {
                allowedPkgNames = null;
            } else {
                allowedPkgNames = new String[allowedPkgs.size()];
                allowedPkgs.toArray(allowedPkgNames);
            }
        }
        if (allowedPkgNames == null || allowedPkgNames.length == 0) {
            return null;
        }
        // A process named exactly after a package of its uid, with that package whitelisted, is
        // excluded.
        if (allPkgNames.contains(procName) && whiteList.contains(procName)) {
            return null;
        }
        // "com.example:remote" resolves to "com.example" when that name is one of the uid's
        // packages, even if that package was filtered out of allowedPkgNames.
        int colon = procName.indexOf(":");
        String newSimpleName;
        if (colon > 0 && allPkgNames.contains((newSimpleName = procName.substring(0, colon)))) {
            if (whiteList.contains(newSimpleName)) {
                return null;
            } else {
                return newSimpleName;
            }
        }
        // Otherwise each allowed package is matched by name, then by the processName of its
        // declared activities and services. The first match wins, so the order of a shared uid's
        // packages matters.
        for (int i = 0; i < allowedPkgNames.length; ++i) {
            String pkg = allowedPkgNames[i];
            if (pkg == null) continue;
            if (pkg.equals(procName)) {
                return pkg;
            }
            try {
                PackageInfo pkgInfo = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
                ActivityInfo[] activities = pkgInfo.activities;
                if (activities != null) {
                    for (int j = 0; j < activities.length; ++j) {
                        ActivityInfo ai = activities[j];
                        if (procName.equals(ai.processName)) {
                            return allowedPkgNames[i];
                        }
                    }
                }
                ServiceInfo[] services = pkgInfo.services;
                if (services != null) {
                    for (int j = 0; j < services.length; ++j) {
                        ServiceInfo si = services[j];
                        if (procName.equals(si.processName)) {
                            return allowedPkgNames[i];
                        }
                    }
                }
            } catch (Exception e){

            }
        }
        return null;
    }

    /**
     * The method is looked up once and cached in a static field; later calls reuse it. Any
     * reflection or unboxing failure gives -1.
     */
    public static int getUidForPid(int pid) {
        try {
            if (uidForPidMethod == null) {
                uidForPidMethod = Process.class.getDeclaredMethod("getUidForPid", Integer.TYPE);
                uidForPidMethod.setAccessible(true);
            }
            Object ret = uidForPidMethod.invoke(null, pid);
            return ((Integer)(ret)).intValue();
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Returns 500, 300, 230 or 200; an unreadable or missing file normalizes to 500.
     */
    public static int getOomScore(int pid) {
        if (pid < 1) return normalizeOomAdj(-10000);
        File oomFile = new File("/proc/" + pid + "/oom_adj");
        BufferedReader r = null;
        int score = -10000;
        try {
            r = new BufferedReader(new FileReader(oomFile));
            score = normalizeOomAdj(Integer.parseInt(r.readLine().trim()));
            return score;
        } catch (Exception e) {
            //ignore it
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (Exception e1) {
                    //ignore it
                }
            }
        }
        return normalizeOomAdj(score);
    }

    public static String readCmdline(int pid) {
        if (pid < 1) return null;
        File cmdFile = new File("/proc/" + pid + "/cmdline");
        BufferedReader r = null;
        try {
            r = new BufferedReader(new FileReader(cmdFile));
            // cmdline separates arguments with NUL and has no newline, so readLine returns the
            // whole buffer; trim removes the trailing NUL characters, since they are at or below a
            // space.
            return r.readLine().trim();
        } catch (Exception e) {
            //ignore it
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (Exception e1) {
                    //ignore it
                }
            }
        }
        return null;
    }

    public static int getParentPid(int pid) {
        try {
            if (parentPidMethod == null) {
                parentPidMethod = Process.class.getDeclaredMethod("getParentPid", Integer.TYPE);
                parentPidMethod.setAccessible(true);
            }
            Object ret = parentPidMethod.invoke(null, pid);
            return ((Integer)(ret)).intValue();
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Returns 0 when the file cannot be opened or parsed.
     */
    public static final long readStartTime(int pid) {
        long starttime = 0;
        String STAT = "/proc/" + pid + "/stat";
        BufferedReader in = null;
        String pidStat;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(STAT);
        } catch (FileNotFoundException e) {
        }
        if(inputStream != null){
            InputStreamReader reader = null;
            try {
                reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                in = new BufferedReader(reader);
                while((pidStat = in.readLine()) != null) {
                    // the 22nd field of /proc/<pid>/stat is the process start time
                    String[] stats = pidStat.trim().split(" ");
                    if (stats.length >= 22) {
                        starttime = Long.valueOf(stats[21]);
                    }
                }
            } catch (Exception catch_ex) {
                //ignore it
            } finally {
                try {
                    if(in != null){
                        in.close();
                    }
                } catch(IOException e) {
                    e.printStackTrace();
                }
                try {
                   if(reader != null) {
                       reader.close();
                   }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return starttime;
    }

    // maps a raw oom_adj value to an importance level
    private static int normalizeOomAdj(final int score) {
        // -32, -10000 and 9 or above give 500; 5 to 8 give 300; 3 and 4 give 230; everything else,
        // negatives included, gives 200. For example, 0 maps to 200 and 6 maps to 300.
        if (score == -32 || score == -10000 || score >= 9) {
            return 500;
        }
        if (score >= 5) {
            return 300;
        }
        if (score >= 3) {
            return 230;
        }
        return 200;
    }
}

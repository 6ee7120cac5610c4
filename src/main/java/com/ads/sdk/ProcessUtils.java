package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtils {
    public static String processName;
    public static String readProcessName() {
        // Read /proc/pid/cmdline to get process name.
        int pid = android.os.Process.myPid();
        BufferedReader mBufferedReader = null;
        try {
            mBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/" + pid + "/" + "cmdline"), "iso-8859-1"));
            StringBuilder processName = new StringBuilder();
            int c;
            // cmdline is NUL-separated, so reading stops at the first zero byte (or end of file),
            // leaving just the process name without arguments.
            while ((c = mBufferedReader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Throwable e) {
            // ignore
        } finally {
            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // Any read failure, including a missing /proc entry, yields null.
        return null;
    }
    public static boolean isMainProcess(Context context){
        String processName = getProcessName(context);
        // A name containing ':' marks a secondary process of the same package, so only an exact
        // package-name match counts as main.
        if (processName == null || processName.contains(":")
                || !processName.equals(context.getPackageName())) {
            return false;
        }
        return true;
    }
    public static String getProcessName(Context context) {
        String processName = ProcessUtils.processName;
        // A cached non-empty name is reused; a null or empty result is not treated as cached, so
        // the lookup runs again next time.
        if(!TextUtils.isEmpty(processName)){
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName =  appProcess.processName;
                    ProcessUtils.processName = processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to /proc when the running process list is unavailable or lacks this pid; a
        // null result is cached as null.
        processName = readProcessName();
        ProcessUtils.processName = processName;
        return processName;
    }
}

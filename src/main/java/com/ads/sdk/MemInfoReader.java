package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileReader;

// 从 /proc/meminfo 读取内存信息
public class MemInfoReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    // total memory size in kB
    public static long getTotalMemory() {
        // Returns the MemTotal value in kB, or -1 when the file cannot be read or parsed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4808, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        String memInfoPath = "/proc/meminfo";
        String line = null;

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(memInfoPath));

            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // A "MemTotal:      3891232 kB" line splits on runs of spaces into
                    // "MemTotal:", "3891232", "kB".
                    String[] parts = line.split(" +");
                    line = parts[1];

                    break;
                }
            }

            // If no MemTotal line exists, line is null here, valueOf throws, and the method
            // returns -1.
            return Long.valueOf(line);
        } catch (Exception e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }

        // 失败
        return -1;
    }

    // 取可以清理的内存
    public static long getAvailableMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4809, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        String memInfoPath = "/proc/meminfo";
        String line = null;

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(memInfoPath));

            int count = 0;
            String freeMemory = null;
            String buffMemory = null;
            String cacheMemory = null;

            // Reading stops once all three fields are found, in whatever order they appear.
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemFree")) {
                    count++;
                    String[] parts = line.split(" +");
                    freeMemory = parts[1];

                    if (count >= 3) // 已经统计够了
                        break;
                    else
                        continue;
                }

                if (line.startsWith("Buffers")) {
                    count++;
                    String[] parts = line.split(" +");
                    buffMemory = parts[1];

                    if (count >= 3) // 已经统计够了
                        break;
                    else
                        continue;
                }

                // startsWith("Cached") does not match "SwapCached", which begins with "Swap".
                if (line.startsWith("Cached")) {
                    count++;
                    String[] parts = line.split(" +");
                    cacheMemory = parts[1];

                    if (count >= 3) // 已经统计够了
                        break;
                    else
                        continue;
                }
            }

            // With MemFree 100000, Buffers 20000 and Cached 300000 this returns 420000.
            return Long.valueOf(freeMemory) + Long.valueOf(buffMemory)
                    + Long.valueOf(cacheMemory);
        } catch (Exception e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }

        return -1;
    }
}

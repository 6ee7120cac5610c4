package com.zenlenix.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads /proc/meminfo, whose figures are in kB. -1 means the read or parse failed.
 */
public class MemInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long cachedTotalMemory;

    public MemInfoUtils() {
    }

    public static long getTotalMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 36382, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long)result.result;
        } else {
            BufferedReader reader = null;
            String value = null;

            try {
                reader = new BufferedReader(new FileReader("/proc/meminfo"));

                String line;
                while(null != (line = reader.readLine())) {
                    if (line.startsWith("MemTotal:")) {
                        // Splitting on runs of spaces puts the number at index 1. For example,
                        // "MemTotal:   3906148 kB" gives "3906148".
                        value = line.split(" +")[1];
                        break;
                    }
                }

                // a missing MemTotal line leaves value null and fails parsing
                return Long.valueOf(value);
            } catch (Exception e) {
                cachedTotalMemory = -1L;
                return -1L;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }

            }
        }
    }

    public static long getAvailableMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 36383, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long)result.result;
        } else {
            BufferedReader reader = null;
            int found = 0;
            String memFree = null;
            String buffers = null;
            String cached = null;

            try {
                reader = new BufferedReader(new FileReader("/proc/meminfo"));

                String line;
                while(null != (line = reader.readLine())) {
                    if (line.startsWith("MemFree")) {
                        ++found;
                        memFree = line.split(" +")[1];
                    } else if (line.startsWith("Buffers")) {
                        ++found;
                        buffers = line.split(" +")[1];
                    } else if (line.startsWith("Cached")) {
                        ++found;
                        cached = line.split(" +")[1];
                    } else {
                        continue;
                    }

                    // Stops once all three fields are seen. If any field is missing, its parse
                    // throws and -1 is returned.
                    if (found >= 3) {
                        break;
                    }
                }

                return Long.valueOf(memFree) + Long.valueOf(buffers) + Long.valueOf(cached);
            } catch (Exception e) {
                return -1L;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }

            }
        }
    }

    public static boolean isEnoughMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 36384, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            // 0 means the total has not been read yet. A failed read stores -1, which is kept and
            // not retried.
            if (cachedTotalMemory == 0L) {
                cachedTotalMemory = getTotalMemory();
            }

            // 3145728 kB is 3 × 1024 × 1024 kB, which is 3 GiB.
            return cachedTotalMemory > 3145728L;
        }
    }
}

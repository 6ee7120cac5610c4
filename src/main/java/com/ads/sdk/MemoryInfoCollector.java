package com.ads.sdk;

import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

/**
 * 增加了当前使用内存 最大可用内存 heap转储
 */
public class MemoryInfoCollector extends org.zalronor.crash.CrashHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MemoryInfoCollector() {}

    /**
     * Tells callers whether a file name is the heap dump written by this collector.
     */
    public static boolean isHeapDumpName(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 15065, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return "dump.hprof".equals(name);
    }

    /**
     * Integer division truncates: 1536 gives "1KB", 5 MB plus 1 byte gives "5MB"; under 1024 has
     * no suffix, and MB is the largest unit.
     */
    private static String formatBytes(long bytes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(bytes)}, null, changeQuickRedirect, true, 15066, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String suffix = null;
        if (bytes >= 1024) {
            suffix = "KB";
            bytes /= 1024;
            if (bytes >= 1024) {
                suffix = "MB";
                bytes /= 1024;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(bytes));
        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    private static long availableDataBytes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15067, new Class[]{}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // The Long getters exist from API 18; the int getters are used before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return blockSize * availableBlocks;
        } else {
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return blockSize * availableBlocks;
        }
    }

    @Override
    public void report(org.zalronor.crash.CrashReportSink sink, Thread thread, Throwable error) {
        if (PatchProxy.proxy(new Object[]{sink,thread,error}, this, changeQuickRedirect, false, 15068, new Class[]{org.zalronor.crash.CrashReportSink.class,Thread.class,Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Runtime runtime = Runtime.getRuntime();
        // Used heap is total minus free, so it covers this JVM's heap only, not native memory.
        long usedBytes = (runtime.totalMemory() - runtime.freeMemory());
        long maxBytes = runtime.maxMemory();
        sink.getDataStore().writeText("used_mem", formatBytes(usedBytes));
        sink.getDataStore().writeText("max_heap", formatBytes(maxBytes));

        try {
            long spaceRemaining = availableDataBytes();
            // Only dump the heap on OOM when the data partition has room for it plus 100 MB
            if (error instanceof OutOfMemoryError
                    && spaceRemaining > usedBytes + 100 * 1024 * 1024) {
                Debug.dumpHprofData(sink.getFileStore().getFile("dump.hprof").getAbsolutePath());
                sink.sendReport("dump", org.zalronor.crash.CrashReportSink.ReportType.STACK);
            }
        } catch (IOException ignore) {
        }
    }

}

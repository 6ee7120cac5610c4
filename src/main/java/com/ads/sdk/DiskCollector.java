package com.ads.sdk;

import android.os.Environment;
import android.os.StatFs;

import org.zalronor.crash.CrashHandler;
import org.zalronor.crash.CrashReportSink;

import java.io.File;

/**
 * Crash collector for CrashConfig's DISK type: writes the total and free bytes of the data
 * partition and of external storage as "disk".
 */
public class DiskCollector extends CrashHandler {

    @Override
    public void report(CrashReportSink sink, Thread thread, Throwable error) {
        StringBuilder sb = new StringBuilder();
        append(sb, "data", Environment.getDataDirectory());
        append(sb, "external", Environment.getExternalStorageDirectory());
        sink.getDataStore().writeText("disk", sb.toString());
    }

    private static void append(StringBuilder sb, String name, File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            sb.append(name).append(": total=").append(stat.getTotalBytes())
                    .append(" free=").append(stat.getAvailableBytes()).append('\n');
        } catch (Throwable th) {
            sb.append(name).append(": unavailable\n");
        }
    }
}

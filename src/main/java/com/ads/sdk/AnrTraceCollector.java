package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;

/**
 * Adds ANR traces to a report. It copies this app's section from the shared traces file, or else
 * uses the /data/anr files whose names contain the package name.
 */
public class AnrTraceCollector extends org.zalronor.crash.CrashHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public AnrTraceCollector(Context context) {
        this.context = context;
    }

    /**
     * Null-safe. Returns true for names starting with "traces", which includes every name the
     * fallback below produces.
     */
    public static boolean isTraceFile(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 15029, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (fileName != null && fileName.startsWith("traces")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void report(org.zalronor.crash.CrashReportSink reportManager, Thread t, Throwable e) {
        if (PatchProxy.proxy(new Object[]{reportManager, t, e}, this, changeQuickRedirect, false, 15030, new Class[]{org.zalronor.crash.CrashReportSink.class, Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        String app = this.context.getPackageName();
        File traceFile = new File("/data/anr/traces.txt");
        boolean appTraceCollected = false;
        if (traceFile.exists()) {
            File originfile = null;
            BufferedReader br = null;
            FileWriter fileWriter = null;
            // Any failure while copying is swallowed. The fallback then runs only if no section
            // had matched before the failure.
            try {
                originfile = reportManager.getFileStore().getFile("traces.txt");
                reportManager.sendReport("traces", org.zalronor.crash.CrashReportSink.ReportType.REPORT);
                br = new BufferedReader(new FileReader(traceFile));
                fileWriter = new FileWriter(originfile);
                String line;
                // Lines are written one behind the reader, so the line just before the "Cmd line:"
                // match is kept as the section's first line.
                String lastLine = "";
                boolean inAppTrace = false;
                // copy this app's block out of the shared traces file
                while (true) {
                    line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    // A section opens only on a line holding both "Cmd line:" and the package
                    // name. A later section for the same package can open again after one closes.
                    if (!inAppTrace && line.contains("Cmd line:") && line.contains(app)) {
                        inAppTrace = true;
                        appTraceCollected = true;
                    }
                    if (inAppTrace) {
                        fileWriter.write(lastLine + "\n");
                    }
                    // The end line is written directly because lastLine lags by one. The line
                    // before it was already written above.
                    if (inAppTrace && line.contains("----- end")) {
                        fileWriter.write(line + "\n");
                        inAppTrace = false;
                    }
                    lastLine = line;
                }
                fileWriter.flush();
                CrashUtils.closeAndLog(fileWriter);
                CrashUtils.closeAndLog(br);
                // With no matching section, the output file is removed so an empty copy is not
                // kept.
                if (!appTraceCollected && originfile.exists()) {
                    originfile.delete();
                }
            } catch (Throwable th) {
            }
        }
        // no block found: attach the per-process trace files instead
        if (!appTraceCollected) {
            File anrFolder = new File("/data/anr");
            if (anrFolder.exists()) {
                File[] files = anrFolder.listFiles(new FilenameFilter() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean accept(File f, String s) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{f, s}, this, changeQuickRedirect, false, 15059, new Class[]{File.class, String.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // s is the bare file name, matched anywhere by the package name.
                        return s.contains(app);
                    }
                });
                // listFiles returns null when the directory cannot be read.
                if (files != null) {
                    int length = files.length;
                    for (int i = 0; i < length; i++) {
                        File tf = files[i];
                        // Each file is handled alone, so a failure skips only that file.
                        try {
                            String filename = tf.getName();
                            // Keeps every attached name starting with "traces", as isTraceFile
                            // expects. For example, "anr_x" becomes "traces_anr_x".
                            if (!filename.startsWith("traces")) {
                                filename = "traces_" + filename;
                            }
                            reportManager.getFileStore().saveFile(filename, tf);
                            reportManager.sendReport("traces", org.zalronor.crash.CrashReportSink.ReportType.REPORT);
                        } catch (Throwable th2) {
                        }
                    }
                }
            }
        }
    }
}

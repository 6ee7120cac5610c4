package hera.cleanup;

import android.content.Context;

import com.ads.sdk.AnrTraceCollector;
import com.ads.sdk.CrashUtils;
import com.ads.sdk.JavaReporter;
import com.ads.sdk.LogcatCollector;
import com.ads.sdk.ReportParser;
import hera.crash.CrashInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LogFileCleaner {

    /**
     * Orders files by parseTimestamp of their base name, smallest first. Files that parse to 0
     * come before all others.
     */
    private static Comparator<File> fileComparator = new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
            return compareByTimestamp(lhs, rhs);
        }

        public int compareByTimestamp(File lhs, File rhs) {
            return Long.compare(parseTimestamp(CrashUtils.stripExtension(lhs.getName())),
                    parseTimestamp(CrashUtils.stripExtension(rhs.getName()))
            );
        }
    };

    private static int maxKeepCount = 10;

    /**
     * Five days: 432,000,000 ms.
     */
    private static long maxAgeMillis = 1000L * 60 * 60 * 24 * 5;

    /**
     * Removes all non-zip entries, then the crash directory. Zips are left for deleteExpiredZips.
     * A failed delete is skipped so that the rest still run.
     */
    public static void clearCache(Context context) {
        List<File> reports = listNonZipFiles(context);
        for (File report : reports) {
            try {
                CrashUtils.deleteRecursively(report);
            } catch (IOException e) {
                // ignored
            }
        }
        File ndkCrashDir = CrashFiles.getCrashDir(context, false);
        if (ndkCrashDir.exists()) {
            try {
                CrashUtils.deleteRecursively(ndkCrashDir);
            } catch (IOException | IllegalArgumentException e) {
                // ignored
            }
        }

    }

    // overflow and illegal timestamps are excluded
    public static long parseTimestamp(String name) {
        if (!(name == null || name.length() < 5)) {
            try {
                // find last _
                int start = name.lastIndexOf('_');
                int length = name.length();
                String numberPart;
                if (name.endsWith(".zip")) {
                    numberPart = name.substring(start + 1, length - 4);
                } else {
                    numberPart = name.substring(start + 1);
                }
                return Long.parseLong(numberPart);
            } catch (NumberFormatException e) {
                // ignored
            } catch (IndexOutOfBoundsException e) {
                // ignored
            }
        }
        return 0L;
    }

    public static void deleteExpiredZips(Context context) {
        List<File> zips = listZipFiles(context);
        // delete older than maxAgeMillis, keep fewer than maxKeepCount
        long oldTime = System.currentTimeMillis() - maxAgeMillis;
        for (File zip : zips) {
            // A timestamp of 0 is always below oldTime, so zips with names that do not parse are
            // removed here.
            if (parseTimestamp(CrashUtils.stripExtension(zip.getName())) < oldTime) {
                zip.delete();
            }
        }
        // List again, because files deleted by the age pass are still in the old list.
        zips = listZipFiles(context);
        // Keeps at most maxKeepCount - 1 zips so that one new zip still fits under the limit. The
        // list is sorted oldest first, so the oldest are removed. For example, 12 zips give
        // deleteCount 3 and leave 9. When the count is zero or negative, the loop does nothing.
        int deleteCount = zips.size() + 1 - maxKeepCount;

        for (int i = 0; i < deleteCount; ++i) {
            zips.get(i).delete();
        }
    }

    public static void saveReport(Context context,
                                  CrashCollector crashCollector,
                                  File savePath
    ) {
        if (crashCollector == null) {
            return;
        }
        // The old file is removed first so the new report does not mix with earlier content.
        if (savePath.exists()) {
            savePath.delete();
        }
        try {
            BytePair report = crashCollector.buildReport(context);
            // Only the first part of the pair is written.
            CrashUtils.writeBytes(report.first, savePath);
        } catch (IOException e) {
            // ignored
        }
    }

    public static List<File> listZipFiles(Context context) {
        List<File> files = new ArrayList<>();
        File crashDir = CrashFiles.getHeraDir(context);
        File[] crashFiles = crashDir.listFiles();
        if (crashFiles != null) {
            for (File file : crashFiles) {
                if (file.isFile() && file.getName().endsWith(".zip")) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, fileComparator);
        return files;
    }

    /**
     * Everything in the hera directory except regular .zip files, directories included.
     */
    static List<File> listNonZipFiles(Context context) {
        List<File> files = new ArrayList<>();
        File crashDir = CrashFiles.getHeraDir(context);
        File[] crashFiles = crashDir.listFiles();
        if (crashFiles != null) {
            for (File file : crashFiles) {
                if (!(file.isFile() && file.getName().endsWith(".zip"))) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    // delete older than maxAgeMillis, keep fewer than maxKeepCount
    public static void deleteExpiredLogs(Context context) {
        List<File> logs = listLogFiles(context);

        long oldTime = System.currentTimeMillis() - maxAgeMillis;
        for (File log : logs) {
            // log files are named by their timestamp in seconds
            try {
                // Seconds are turned into milliseconds to match oldTime. A name that is not a
                // plain number is deleted below.
                long timestamp = Long.parseLong(CrashUtils.stripExtension(log.getName())) * 1000L;
                if (timestamp < oldTime) {
                    log.delete();
                }
            } catch (NumberFormatException e) {
                log.delete();
            }
        }

        // List again so that logs removed by the age pass are not counted.
        logs = listLogFiles(context);
        // Same rule as for zips: keep maxKeepCount - 1 logs, oldest first, so one new log still
        // fits.
        int deleteCount = logs.size() + 1 - maxKeepCount;
        for (int i = 0; i < deleteCount; ++i) {
            logs.get(i).delete();
        }
    }

    static List<File> listLogFiles(Context context) {
        List<File> files = new ArrayList<>();
        File ndkCrashDir = CrashFiles.getNdkCrashDir(context);
        if (ndkCrashDir.exists() && ndkCrashDir.isDirectory()) {
            File[] crashFiles = ndkCrashDir.listFiles();
            if (crashFiles != null) {
                for (File file : crashFiles) {
                    if (file.isFile() && file.getName().endsWith(".log")) {
                        files.add(file);
                    }
                }
            }
        }

        Collections.sort(files, fileComparator);
        return files;
    }

    /**
     * Yields one report per .log file, oldest first. next() returns null for an empty file or when
     * the report cannot be built.
     */
    public static Iterator<BytePair> iterateReports(
            final Context context,
            final CrashInfo crashInfo
    ) {
        final List<File> reports = listLogFiles(context);
        return new Iterator<BytePair>() {
            private Iterator<File> fileIterator;
            private File currentFile;
            private ReportParser reportParser;
            private JavaReporter javaReporter;
            private AnrTraceCollector anrReporter;
            private LogcatCollector logcatCollector;

            {
                fileIterator = reports.iterator();
                reportParser = new ReportParser(context, new ReportParser.Callback() {
                    @Override
                    public String getAppId() {
                        return crashInfo.appId;
                    }

                    @Override
                    public String getAppVersion() {
                        return crashInfo.appVersion;
                    }

                    @Override
                    public String getChannel() {
                        return crashInfo.channel;
                    }

                    @Override
                    public String getReportId() {
                        String filename = currentFile.getName();
                        int dotPos = filename.lastIndexOf(".");
                        // dotPos > 0 keeps a name that only starts with a dot whole. Otherwise the
                        // extension is dropped.
                        if (dotPos > 0) {
                            filename = filename.substring(0, dotPos);
                        }
                        return filename;
                    }
                });

                javaReporter = new JavaReporter();
                anrReporter = new AnrTraceCollector(context);

                logcatCollector = new LogcatCollector();
            }

            @Override
            public boolean hasNext() {
                return fileIterator.hasNext();
            }

            @Override
            public BytePair next() {
                currentFile = fileIterator.next();
                return parseReport(currentFile);
            }

            // Deletes the file last returned by next(), so next() must be called first.
            @Override
            public void remove() {
                currentFile.delete();
            }

            private BytePair parseReport(File file) {
                final String content = CrashUtils.readFileToString(file);
                if (content == null || content.length() == 0) {
                    return null;
                }
                CrashCollector crashCollector = new CrashCollector(CrashFiles.getNdkCrashDir(context), null);
                // wraps the raw log content so the reporters print it as the stack trace
                Throwable dummyThrowable = new Throwable() {
                    @Override
                    public void printStackTrace(PrintWriter s) {
                        s.write(content);
                        s.write("\n" + "**fallback native report**" + "\n");
                    }
                };
                // Each collector runs in its own try block, so a failure in one still lets the
                // others add their data.
                try {
                    reportParser.report(crashCollector, null, dummyThrowable);
                } catch (Throwable t) {
                    // ignored
                }
                try {
                    javaReporter.report(crashCollector, null, dummyThrowable);
                } catch (Throwable t) {
                    // ignored
                }
                try {
                    anrReporter.report(crashCollector, null, dummyThrowable);
                } catch (Throwable t) {
                    // ignored
                }
                try {
                    logcatCollector.report(crashCollector, null, dummyThrowable);
                } catch (Throwable t) {
                    // ignored
                }
                BytePair report;
                try {
                    report = crashCollector.buildReport(context);
                } catch (Throwable t) {
                    return null;
                }
                return report;
            }
        };
    }
}

package hera.cleanup;

import android.content.Context;

import com.ads.sdk.CrashUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Owns the on-disk layout. Crash dirs go under files/hera as millisecond-named subdirectories.
 * Copied logs go under files/crash. Native logs go in the app dir ndk_crash.
 */
public class CrashFiles {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Deletes files older than 10 minutes. A file modified 11 minutes ago is removed, one modified
     * 9 minutes ago is kept. Delete failures are ignored per file.
     */
    static void deleteStaleFiles(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14867, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        List<File> nonZipFiles = LogFileCleaner.listNonZipFiles(context);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        for (File file : nonZipFiles) {
            boolean stale = now - file.lastModified() > TimeUnit.MINUTES.toMillis(10L);
            if (stale) {
                try {
                    CrashUtils.deleteRecursively(file);
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * This does nothing until an update time has been saved.
     */
    public static void cleanOldFiles(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14868, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        long updateTime = CrashPrefs.getUpdateTime(context);
        if (updateTime > 0) {
            File heraDir = new File(context.getFilesDir(), "hera");
            File dir = context.getDir("ndk_crash", 0);
            // An update time in the future means the clock cannot be trusted for comparisons, so
            // both directories are removed entirely.
            if (updateTime > System.currentTimeMillis()) {
                try {
                    CrashUtils.deleteRecursively(heraDir);
                } catch (IOException e) {
                }
                try {
                    CrashUtils.deleteRecursively(dir);
                } catch (IOException e2) {
                }
            } else {
                if (heraDir.exists()) {
                    File[] heraFiles = heraDir.listFiles();
                    if (heraFiles != null) {
                        for (File zipFile : heraFiles) {
                            // Zip names are millisecond timestamps, for example 1700000000000.zip,
                            // and are compared directly with the update time.
                            if (zipFile.getName().endsWith(".zip") && LogFileCleaner.parseTimestamp(CrashUtils.stripExtension(zipFile.getName())) < updateTime) {
                                try {
                                    CrashUtils.deleteRecursively(zipFile);
                                } catch (IOException e3) {
                                }
                            }
                        }
                    }
                }
                if (dir.exists()) {
                    File[] dirFiles = dir.listFiles();
                    if (dirFiles != null) {
                        for (File logFile : dirFiles) {
                            // Native crash logs are named with a timestamp in seconds.
                            if (logFile.getName().endsWith(".log") && LogFileCleaner.parseTimestamp(CrashUtils.stripExtension(logFile.getName())) * 1000L < updateTime) {
                                try {
                                    CrashUtils.deleteRecursively(logFile);
                                } catch (IOException e4) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every crash location: external crash, internal crash, hera, and ndk_crash. A missing
     * external storage dir is skipped.
     */
    static void deleteAllCrashFiles(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14869, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            File externalCrashDir = new File(externalFilesDir, "crash");
            if (externalCrashDir.exists()) {
                try {
                    CrashUtils.deleteRecursively(externalCrashDir);
                } catch (IOException e) {
                }
            }
        }
        File crashDir = new File(context.getFilesDir(), "crash");
        if (crashDir.exists()) {
            try {
                CrashUtils.deleteRecursively(crashDir);
            } catch (IOException e2) {
            }
        }
        File heraDir = new File(context.getFilesDir(), "hera");
        if (heraDir.exists()) {
            try {
                CrashUtils.deleteRecursively(heraDir);
            } catch (IOException e3) {
            }
        }
        File dir = context.getDir("ndk_crash", 0);
        if (dir.exists()) {
            try {
                CrashUtils.deleteRecursively(dir);
                // Recreates the empty ndk_crash dir so the native handler still has a target.
                getNdkCrashDir(context);
            } catch (IOException e4) {
            }
        }
    }

    /**
     * The directory is only created when create is true. A mkdir failure is not reported, so the
     * returned File may not exist.
     */
    static File getCrashDir(Context context, boolean create) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(create ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14870, new Class[]{Context.class, Boolean.TYPE}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File file = new File(context.getFilesDir(), "crash");
        if (create && !file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * Creates files/hera on demand. The result of mkdir is not checked.
     */
    static File getHeraDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14871, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File file = new File(context.getFilesDir(), "hera");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    static File getDefaultDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14872, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        return getHeraDir(context);
    }

    /**
     * The zip for a crash dir sits in files/hera and is named after the dir plus .zip, for example
     * 1700000000000.zip.
     */
    public static File getZipFile(Context context, File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, file}, null, changeQuickRedirect, true, 14873, new Class[]{Context.class, File.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        return new File(getHeraDir(context), file.getName() + ".zip");
    }

    /**
     * The name is the current millisecond time. Two calls in the same millisecond return the same
     * directory.
     */
    public static File createNewCrashDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14874, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        String valueOf = String.valueOf(System.currentTimeMillis());
        File file = new File(getDefaultDir(context), valueOf);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * context.getDir with mode 0 creates the directory if needed. The exists check covers the case
     * where it was deleted afterwards.
     */
    static File getNdkCrashDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14875, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File dir = context.getDir("ndk_crash", 0);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

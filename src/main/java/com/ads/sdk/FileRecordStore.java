package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import data.event.model.EventRecord;
import data.event.model.LogEntry;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores lists of serializable records in app-private files as one serialized array per file;
 * loading a file deletes it, so every load consumes the stored data.
 */
public class FileRecordStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = FileRecordStore.class.getSimpleName();

    /**
     * Appends records to whatever the file already holds; returns false for a null or empty list
     * without touching the file.
     */
    public static boolean saveRecords(List<EventRecord> records, String fileName) {
        Object[] parameters = {records, fileName};
        PatchProxyResult proxyResult = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 13773, new Class[]{List.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (records == null) {
            return false;
        }
        if (records.size() <= 0) {
            return false;
        }
        boolean success = false;
        ObjectOutputStream objectOutputStream = null;
        List<EventRecord> allRecords = new ArrayList<>();
        // Loading first both reads and deletes the old file, so the rewrite below holds old plus
        // new records; if the write then fails, the old records are lost.
        allRecords.addAll(loadRecords(fileName));
        allRecords.addAll(records);
        try {
            // Mode 0 is MODE_PRIVATE, which truncates the file, so the whole merged array must be
            // written in one go.
            objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(AppContext.getAppContext().openFileOutput(fileName, 0)));
            // A typed array rather than the list is written so loadRecords can cast the read
            // object straight to EventRecord[].
            EventRecord[] array = new EventRecord[allRecords.size()];
            allRecords.toArray(array);
            objectOutputStream.writeObject(array);
            // Set only after writeObject returns, so any exception leaves the result false.
            success = true;
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception unused) {
                }
            }
        } catch (Exception unused2) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception unused3) {
                }
            }
        } catch (Throwable thrown) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception unused4) {
                }
            }
            throw thrown;
        }
        return success;
    }

    /**
     * Returns the stored records and deletes the file; a missing, unreadable or oversized file
     * yields an empty list, never null.
     */
    public static List<EventRecord> loadRecords(String recordFileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recordFileName}, null, changeQuickRedirect, true, 13774, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ObjectInputStream objectInputStream = null;
        List<EventRecord> records = new ArrayList<>();
        try {
            // 2097152 bytes is 2 MiB; a larger file is dropped unread with error code 30 reported,
            // so its records are discarded.
            if (getFileSize(new File(AppContext.getAppContext().getFilesDir() + "/" + recordFileName)) > 2097152) {
                AnalyticsReporter.reportErrorCode(30);
                AppContext.getAppContext().deleteFile(recordFileName);
            } else {
                objectInputStream = new ObjectInputStream(AppContext.getAppContext().openFileInput(recordFileName));
                // Arrays.asList gives a fixed-size list; callers must copy it before adding, as
                // saveRecords does.
                records = Arrays.asList((EventRecord[]) objectInputStream.readObject());
                AppContext.getAppContext().deleteFile(recordFileName);
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception unused) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable thrown) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw thrown;
        }
        return records;
    }

    /**
     * Same append-and-rewrite scheme as saveRecords, for LogEntry records.
     */
    public static boolean saveLegacyRecords(List<LogEntry> records, String fileName) {
        Object[] parameters = {records, fileName};
        PatchProxyResult proxyResult = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 13775, new Class[]{List.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ObjectOutputStream objectOutputStream = null;
        boolean success = false;
        try {
            if (records == null || records.size() <= 0) {
                if (objectOutputStream != null) {
                    try {
                        objectOutputStream.close();
                    } catch (Exception ignored) {}
                }
                return success;
            }
            List<LogEntry> allLegacyRecords = new ArrayList<>();
            allLegacyRecords.addAll(loadLegacyRecords(fileName));
            allLegacyRecords.addAll(records);
            objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(AppContext.getAppContext().openFileOutput(fileName, 0)));
            LogEntry[] recordArray = new LogEntry[allLegacyRecords.size()];
            allLegacyRecords.toArray(recordArray);
            objectOutputStream.writeObject(recordArray);
            success = true;
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception ignored) {}
            }
            return success;
        } catch (Exception ignored) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception ignored2) {}
            }
            return success;
        } catch (Throwable thrown) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception ignored3) {}
            }
            throw thrown;
        }
    }

    /**
     * Same consume-on-read scheme as loadRecords, for LogEntry arrays; an oversized file reports error
     * code 31.
     */
    public static List<LogEntry> loadLegacyRecords(String recordFileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recordFileName}, null, changeQuickRedirect, true, 13776, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ObjectInputStream objectInputStream = null;
        List<LogEntry> legacyRecords = new ArrayList<>();
        try {
            if (getFileSize(new File(AppContext.getAppContext().getFilesDir() + "/" + recordFileName)) > 2097152) {
                AnalyticsReporter.reportErrorCode(31);
                AppContext.getAppContext().deleteFile(recordFileName);
            } else {
                objectInputStream = new ObjectInputStream(AppContext.getAppContext().openFileInput(recordFileName));
                legacyRecords = Arrays.asList((LogEntry[]) objectInputStream.readObject());
                AppContext.getAppContext().deleteFile(recordFileName);
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignored) {}
            }
        } catch (FileNotFoundException ignored) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignored3) {}
            }
        } catch (ClassNotFoundException ignored2) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignored4) {}
            }
        } catch (IOException ignored5) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignored6) {}
            }
        } catch (Throwable thrown) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignored7) {}
            }
            throw thrown;
        }
        return legacyRecords;
    }

    /**
     * Yields 0 for a missing path or a directory, so such paths pass the size check and fail later
     * on open.
     */
    private static long getFileSize(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 13777, new Class[]{File.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        return (file.exists() && file.isFile()) ? file.length() : 0;
    }

    /**
     * Merges every file whose name contains "pb_el_v1" into one file named after the current
     * process; each source is deleted as it is loaded.
     */
    public static void migratePbRecords() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        File dataDir = new File("" + AppContext.getAppContext().getFilesDir());
        List<EventRecord> allPbRecords = new ArrayList<>();
        // list() may return null if the directory cannot be read; hasStaleFile then throws on it.
        String[] fileNames = dataDir.list();
        if (hasStaleFile(fileNames, "pb_el_v1")) {
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i] != null && fileNames[i].contains("pb_el_v1")) {
                    allPbRecords.addAll(loadRecords(fileNames[i]));
                }
            }
            // The target file also matches the name filter, so its own records are loaded and
            // re-saved with the rest.
            saveRecords(allPbRecords, AdUtils.getProcessName() + "_pb_el_v1");
        }
    }

    /**
     * Same merge as migratePbRecords for "ab_el_v1" files.
     */
    public static void migrateAbRecords() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        File dataDir = new File("" + AppContext.getAppContext().getFilesDir());
        List<EventRecord> allAbRecords = new ArrayList<>();
        String[] fileNames = dataDir.list();
        if (hasStaleFile(fileNames, "ab_el_v1")) {
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i] != null && fileNames[i].contains("ab_el_v1")) {
                    allAbRecords.addAll(loadRecords(fileNames[i]));
                }
            }
            saveRecords(allAbRecords, AdUtils.getProcessName() + "_ab_el_v1");
        }
    }

    /**
     * Same merge for "ad_sn_v1" files, using the LogEntry record format.
     */
    public static void migrateAdSnRecords() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        File dataDir = new File("" + AppContext.getAppContext().getFilesDir());
        List<LogEntry> allAdSnRecords = new ArrayList<>();
        String[] fileNames = dataDir.list();
        if (hasStaleFile(fileNames, "ad_sn_v1")) {
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i] != null && fileNames[i].contains("ad_sn_v1")) {
                    allAdSnRecords.addAll(loadLegacyRecords(fileNames[i]));
                }
            }
            saveLegacyRecords(allAdSnRecords, AdUtils.getProcessName() + "_ad_sn_v1");
        }
    }

    /**
     * Same merge for "cl_sn_v1" files, using the LogEntry record format.
     */
    public static void migrateClSnRecords() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        File dataDir = new File("" + AppContext.getAppContext().getFilesDir());
        List<LogEntry> allClSnRecords = new ArrayList<>();
        String[] fileNames = dataDir.list();
        if (hasStaleFile(fileNames, "cl_sn_v1")) {
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i] != null && fileNames[i].contains("cl_sn_v1")) {
                    allClSnRecords.addAll(loadLegacyRecords(fileNames[i]));
                }
            }
            saveLegacyRecords(allClSnRecords, AdUtils.getProcessName() + "_cl_sn_v1");
        }
    }

    /**
     * True if any name contains the suffix but is not exactly process name plus suffix; this
     * compares without the underscore that the migrations use for the target name.
     */
    private static boolean hasStaleFile(String[] fileNames, String suffix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileNames, suffix}, null, changeQuickRedirect, true, 13782, new Class[]{String[].class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        for (int i = 0; i < fileNames.length; i++) {
            if (fileNames[i].contains(suffix) && !fileNames[i].equals(AdUtils.getProcessName() + suffix)) {
                return true;
            }
        }
        return false;
    }
}

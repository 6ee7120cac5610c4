package com.ads.sdk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.dorravio.library.core.model.SyncRecord;
import org.dorravio.library.experiment.ExpiringKey;
import org.dorravio.library.storage.AppRecord;
import org.dorravio.library.storage.FileRecord;
import org.dorravio.library.storage.KeyValueRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static facade over the SDK's SQLite cache. Every call is a no-op, or returns an empty list,
 * empty map, empty set, null, 0 or false, until initDaos has built the helper, and again when the
 * helper hands back no database.
 */
public final class CacheManager {

    private static DbHelper dbHelper;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final CacheManager INSTANCE = new CacheManager();
    private static final ArrayList<TableSchema> daoList = new ArrayList<TableSchema>();

    private CacheManager() {
    }

    /**
     * Tables are registered in a fixed order before the helper is built, so the helper is created
     * with the full schema list. Calling this twice appends the tables again and replaces the
     * helper.
     */
    public static void initDaos() {
        // A supported patch result replaces the whole body. Every method below starts with the
        // same check and returns the patch's value.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        daoList.add(new MetricTable());
        daoList.add(new KeyValueTable());
        daoList.add(new PackageTable());
        daoList.add(new FileTable());
        daoList.add(new ExperimentTable());
        dbHelper = new DbHelper((List) daoList, "cdb");
    }

    public static List<SyncRecord> loadRecords() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9309, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new TimestampDao(db).queryRecords();
            }
        }
        return new ArrayList<>();
    }

    public static void saveRecords(List<SyncRecord> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 9314, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new TimestampDao(db).insertRecords(list);
            }
        }
    }

    public static void deleteRecords(List<SyncRecord> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 9315, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new TimestampDao(db).deleteRecords(list);
            }
        }
    }

    public static void saveEvents(List<KeyValueRecord> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 9316, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new SqliteKeyValueStore(db).saveAll(list);
                // Preferences are cleared only after the database write, and only when a writable
                // database was obtained.
                CacheFiles.clearPreferences(AppContext.getAppContext(), list);
            }
        }
    }

    public static void removeRecordsByKeys(Set<String> keys) {
        if (PatchProxy.proxy(new Object[]{keys}, null, changeQuickRedirect, true, 9317, new Class[]{Set.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                // module names are looked up before the entries are deleted, then their timestamps are dropped
                SqliteKeyValueStore store = new SqliteKeyValueStore(db);
                Set<String> moduleNames = store.getNamesForKeys(keys);
                store.deleteKeys(keys);
                new TimestampDao(db).deleteByModuleNames(moduleNames);
            }
        }
    }

    public static void deleteEvents(List<KeyValueRecord> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 9318, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new SqliteKeyValueStore(db).deleteEntries(list);
                CacheFiles.clearPreferences(AppContext.getAppContext(), list);
            }
        }
    }

    public static void saveEventCounts(Map<String, Integer> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 9319, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new SqliteKeyValueStore(db).addCounts(map);
            }
        }
    }

    public static String getValue(String settingName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{settingName}, null, changeQuickRedirect, true, 9320, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new SqliteKeyValueStore(db).getValue(settingName);
            }
        }
        return null;
    }

    public static void saveAppInfos(List<AppRecord> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 9321, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new AppInfoDao(db).replaceAppInfos(list);
            }
        }
    }

    public static void saveFileInfos(List<FileRecord> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 9322, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new FileDao(db).insertOrUpdateAll(list);
            }
        }
    }

    public static void saveFileInfo(FileRecord fileInfo) {
        if (PatchProxy.proxy(new Object[]{fileInfo}, null, changeQuickRedirect, true, 9323, new Class[]{FileRecord.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new FileDao(db).insertOrUpdate(fileInfo);
            }
        }
    }

    public static void saveFileCounts(Map<String, Integer> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 9324, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                new FileDao(db).addCounts(map);
            }
        }
    }

    /**
     * Sets the "v_c" column of every row to 0 in both "f" and "a". Each update runs under its
     * DAO's class lock and fails independently, so if the first update throws, the second still
     * runs.
     */
    public static void resetCounters() {
        // This is boxed once and reused, because ContentValues stores objects.
        Integer zero = 0;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                FileDao fileDao = new FileDao(db);
                try {
                    synchronized (FileDao.class) {
                        ContentValues values = new ContentValues();
                        values.put("v_c", zero);
                        // A null where clause updates every row in the table.
                        fileDao.database.update("f", values, null, null);
                    }
                } catch (Exception e) {
                }
                SqliteKeyValueStore store = new SqliteKeyValueStore(db);
                try {
                    synchronized (SqliteKeyValueStore.class) {
                        ContentValues values = new ContentValues();
                        values.put("v_c", zero);
                        store.database.update("a", values, null, null);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static Map<String, String> loadSettingsBefore(String tableName, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tableName, new Long(timestamp)}, null, changeQuickRedirect, true, 9326, new Class[]{String.class, Long.TYPE}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new SqliteKeyValueStore(db).getEntries(tableName, timestamp);
            }
        }
        return new HashMap();
    }

    public static List<KeyValueRecord.KeyValueParcel> loadEventEntries() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9327, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new SqliteKeyValueStore(db).getTopEntries();
            }
        }
        // Callers must handle null here, unlike loadRecords and loadAppInfos, which return empty
        // lists.
        return null;
    }

    public static List<String> loadFileNames() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9328, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new FileDao(db).getTopNames();
            }
        }
        return new ArrayList<>();
    }

    public static List<FileRecord> loadFileInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9311, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new FileDao(db).getAll();
            }
        }
        // Returns null, not an empty list, when there is no database.
        return null;
    }

    public static List<FileRecord> loadFileInfoBackups() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9312, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new FileDao(db).getUnfinished();
            }
        }
        return null;
    }

    public static List<AppRecord> loadAppInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9310, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new AppInfoDao(db).queryAppInfos();
            }
        }
        return new ArrayList<>();
    }

    public static void deleteAppInfo(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, null, changeQuickRedirect, true, 9329, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                AppInfoDao appInfoDao = new AppInfoDao(db);
                // The class lock is the same one replaceAppInfos holds, so a delete cannot
                // interleave with a full table rewrite.
                synchronized (AppInfoDao.class) {
                    appInfoDao.database.delete("aa", "p=?", new String[]{packageName});
                }
            }
        }
    }

    /**
     * Sets status 64 on the "f" rows whose "f_n" matches one of the given file names. Any
     * exception is swallowed, so on failure no rows change and the caller is not told.
     */
    public static void markFilesDeleted(ArrayList<FileRecord> fileInfos) {
        if (PatchProxy.proxy(new Object[]{fileInfos}, null, changeQuickRedirect, true, 9330, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                FileDao fileDao = new FileDao(db);
                try {
                    synchronized (FileDao.class) {
                        ContentValues values = new ContentValues();
                        values.put("st", Integer.valueOf(64));
                        // one placeholder per file name
                        StringBuilder builder = new StringBuilder("f_n in (");
                        // With three files the clause becomes "f_n in (?,?,?)", which has exactly
                        // as many placeholders as there are bound names. An empty list yields "f_n
                        // in ()".
                        int size = fileInfos.size();
                        for (int i = 0; i < size; i++) {
                            if (i > 0) {
                                builder.append(",");
                            }
                            builder.append("?");
                        }
                        builder.append(")");
                        ArrayList<String> fileNames = new ArrayList<>();
                        for (FileRecord fileInfo : fileInfos) {
                            fileNames.add(fileInfo.fileName);
                        }
                        fileDao.database.update("f", values, builder.toString(), fileNames.toArray(new String[0]));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static void updateTimestamps() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                TimestampDao timestampDao = new TimestampDao(db);
                try {
                    ContentValues values = new ContentValues();
                    // Sets "l_s_t" to 0 in every row of "m_t".
                    values.put("l_s_t", Integer.valueOf(0));
                    timestampDao.database.update("m_t", values, null, null);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void clearCurrentTimestamp() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                TimestampDao timestampDao = new TimestampDao(db);
                // Only the single module name returned by the query is cleared. Its entries in "a"
                // are removed before its timestamp row in "m_t".
                String moduleName = timestampDao.queryModuleName();
                if (moduleName != null) {
                    new SqliteKeyValueStore(db).database.delete("a", "m_n=?", new String[]{moduleName});
                    timestampDao.database.delete("m_t", "m_n=?", new String[]{moduleName});
                }
            }
        }
    }

    /**
     * Counts entries through the writable database. Returns 0 when no database is available.
     */
    public static int countRecords() {
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9333, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                i = new SqliteKeyValueStore(db).count();
            }
        }
        return i;
    }

    public static boolean insertEvents(List<ExpiringKey> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 9334, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty list returns false before the database is touched, which is the same result as
        // a failed write. A null list throws here.
        if (list.isEmpty()) {
            return false;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                return new ExperimentDao(db).replaceAll(list);
            }
        }
        return false;
    }

    public static Set<ExpiringKey> loadEventSet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9335, new Class[0], Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                return new ExperimentDao(db).getAll();
            }
        }
        // Returns an empty set, never null, when no database is available.
        return java.util.Collections.emptySet();
    }

    public static boolean updateEvents(List<ExpiringKey> list, boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 9336, new Class[]{List.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Empty input is reported as false, the same as having no database.
        if (list.isEmpty()) {
            return false;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDb();
            if (db != null) {
                return new ExperimentDao(db).updateWifiOnly(list, flag);
            }
        }
        return false;
    }

    /**
     * Deletes the file rows one by one inside a single transaction. If any delete throws, the
     * transaction is not marked successful, so closeTransaction ends it without committing and
     * none of the deletes persist.
     */
    public static void deleteFiles(Collection<FileRecord> collection) {
        if (PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 9337, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDb();
            if (db != null) {
                FileDao fileDao = new FileDao(db);
                synchronized (FileDao.class) {
                    try {
                        fileDao.database.beginTransaction();
                        for (FileRecord fileInfo : collection) {
                            fileDao.database.delete("f", "f_n=?", new String[]{fileInfo.fileName});
                        }
                        fileDao.database.setTransactionSuccessful();
                    } catch (Exception e) {
                    } finally {
                        fileDao.closeTransaction();
                    }
                }
            }
        }
    }
}

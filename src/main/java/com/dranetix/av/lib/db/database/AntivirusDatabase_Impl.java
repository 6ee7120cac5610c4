package com.dranetix.av.lib.db.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.ads.sdk.AbnormalDao;
import com.ads.sdk.AbnormalRecord;
import com.ads.sdk.AdCacheStore;
import com.ads.sdk.AvInfoEntity;
import com.ads.sdk.AvInfoRecord;
import com.ads.sdk.AvInfoStore;
import com.ads.sdk.AvRecordStore;
import com.ads.sdk.CacheItemEntity;
import com.ads.sdk.FileKeyGenerator;
import com.ads.sdk.PendingItem;
import com.ads.sdk.PendingStore;
import com.ads.sdk.ScanTaskInfo;
import com.ads.sdk.SettingsStore;
import com.ads.sdk.UploadTaskStore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class Room's annotation processor would generate for AntivirusDatabase ("antivirus.db"):
 * one table per store, whose columns are the public fields of its row class in snake case
 * (packageFileTag -> package_file_tag); the verdict tables are keyed by package_file_tag (the
 * item's cached hash), so a row saved again replaces the old one.
 */
public final class AntivirusDatabase_Impl extends AntivirusDatabase {
    private static final String[][] TABLES = {
            {"av_info", AvInfoRecord.class.getName(), "package_file_tag"},
            {"virus", AvInfoEntity.class.getName(), "package_file_tag"},
            {"cache", CacheItemEntity.class.getName(), "package_file_tag"},
            {"abnormal", AbnormalRecord.class.getName(), "package_file_tag"},
            {"scan_task", ScanTaskInfo.class.getName(), "file_path"},
            {"pending", PendingItem.class.getName(), null},
            {"ad_cache", FileKeyGenerator.class.getName(), "file_path"}};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        for (String[] table : TABLES) {
                            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table[0]
                                    + "` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT");
                            for (Field field : fields(table[1])) {
                                String column = column(field);
                                sql.append(", `").append(column).append("` ")
                                        .append(field.getType() == String.class ? "TEXT" : "INTEGER")
                                        .append(column.equals(table[2]) ? " UNIQUE" : "");
                            }
                            db.execSQL(sql.append(")").toString());
                        }
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0),
                "av_info", "virus", "cache", "abnormal", "scan_task", "pending", "ad_cache");
    }

    @Override
    public void clearAllTables() {
        for (String[] table : TABLES) {
            db().execSQL("DELETE FROM `" + table[0] + "`");
        }
    }

    private SupportSQLiteDatabase db() {
        return getOpenHelper().getWritableDatabase();
    }

    private static List<Field> fields(String className) {
        List<Field> list = new ArrayList<>();
        try {
            for (Field field : Class.forName(className).getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    list.add(field);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static String column(Field field) {
        return field.getName().replaceAll("([A-Z])", "_$1").toLowerCase(java.util.Locale.US);
    }

    private void insert(String table, Object... rows) {
        for (Object row : rows) {
            ContentValues values = new ContentValues();
            try {
                for (Field field : fields(row.getClass().getName())) {
                    Object value = field.get(row);
                    if (value == null || column(field).equals("id") && Integer.valueOf(0).equals(value)) {
                        continue;
                    }
                    if (value instanceof String) {
                        values.put(column(field), (String) value);
                    } else {
                        values.put(column(field), ((Number) value).longValue());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (values.size() == 0) {
                values.putNull("_id");
            }
            db().insert(table, SQLiteDatabase.CONFLICT_REPLACE, values);
        }
    }

    private <T> List<T> query(Class<T> type, SupportSQLiteQuery query) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db().query(query)) {
            while (cursor.moveToNext()) {
                T row = type.newInstance();
                for (Field field : fields(type.getName())) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> kind = field.getType();
                    field.set(row, kind == String.class ? cursor.getString(index)
                            : kind == long.class ? (Object) cursor.getLong(index) : (Object) cursor.getInt(index));
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private <T> List<T> all(Class<T> type, String table) {
        return query(type, new SimpleSQLiteQuery("SELECT * FROM `" + table + "`"));
    }

    private int count(String column, String key, int status) {
        try (Cursor cursor = db().query("SELECT COUNT(*) FROM abnormal WHERE " + column + " = ? AND status = ?",
                new Object[]{key, status})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public AvInfoStore avInfoStore() {
        return new AvInfoStore() {
            public void insert(AvInfoRecord... records) {
                AntivirusDatabase_Impl.this.insert("av_info", (Object[]) records);
            }

            public List<AvInfoRecord> getAll() {
                return all(AvInfoRecord.class, "av_info");
            }
        };
    }

    @Override
    public AvRecordStore avRecordStore() {
        return new AvRecordStore() {
            public void insert(ScanTaskInfo... tasks) {
                AntivirusDatabase_Impl.this.insert("scan_task", (Object[]) tasks);
            }

            public void deleteByPathLike(String pathPattern) {
                db().delete("scan_task", "file_path LIKE ?", new Object[]{pathPattern});
            }

            public List<ScanTaskInfo> getAll() {
                return all(ScanTaskInfo.class, "scan_task");
            }
        };
    }

    @Override
    public AbnormalDao abnormalDao() {
        return new AbnormalDao() {
            public List<CacheItemEntity> query(SupportSQLiteQuery query) {
                return AntivirusDatabase_Impl.this.query(CacheItemEntity.class, query);
            }

            public void deleteByIds(String[] ids) {
                for (String id : ids) {
                    db().delete("cache", "package_file_tag = ?", new Object[]{id});
                }
            }

            public void insert(CacheItemEntity... alerts) {
                AntivirusDatabase_Impl.this.insert("cache", (Object[]) alerts);
            }
        };
    }

    @Override
    public PendingStore pendingStore() {
        return new PendingStore() {
            public void insert(PendingItem pendingItem) {
                AntivirusDatabase_Impl.this.insert("pending", pendingItem);
            }
        };
    }

    /** Counts the reported verdicts (the abnormal table) by file hash, path or package and level. */
    @Override
    public SettingsStore settingsStore() {
        return new SettingsStore() {
            public int getThreshold(String key, int level) {
                return count("package_name", key, level);
            }

            public void setValues(AbnormalRecord... options) {
                AntivirusDatabase_Impl.this.insert("abnormal", (Object[]) options);
            }

            public int getScore(String key, int level) {
                return count("file_path", key, level);
            }

            public int getIntValue(String key, int level) {
                return count("package_file_tag", key, level);
            }
        };
    }

    @Override
    public UploadTaskStore uploadTaskStore() {
        return new UploadTaskStore() {
            public void insert(AvInfoEntity... rows) {
                AntivirusDatabase_Impl.this.insert("virus", (Object[]) rows);
            }

            public void deleteByPathLike(String likePattern) {
                db().delete("virus", "package_file_tag LIKE ?", new Object[]{likePattern});
            }

            public List<AvInfoEntity> getAll() {
                return all(AvInfoEntity.class, "virus");
            }
        };
    }

    @Override
    public AdCacheStore adCacheStore() {
        return new AdCacheStore() {
            public void insert(FileKeyGenerator fileKey) {
                AntivirusDatabase_Impl.this.insert("ad_cache", fileKey);
            }

            public FileKeyGenerator find(String path) {
                List<FileKeyGenerator> rows = query(FileKeyGenerator.class,
                        new SimpleSQLiteQuery("SELECT * FROM ad_cache WHERE file_path = ?", new Object[]{path}));
                return rows.isEmpty() ? null : rows.get(0);
            }
        };
    }
}

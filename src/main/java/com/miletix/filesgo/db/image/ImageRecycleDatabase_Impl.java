package com.miletix.filesgo.db.image;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of ImageRecycleDatabase at schema version 2. The identity hash written in
 * createAllTables must match the one passed to RoomOpenHelper, or opening the database fails.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageRecycleDatabase_Impl extends ImageRecycleDatabase {
	public static ChangeQuickRedirect changeQuickRedirect;
	private volatile ImageRecycleDao dao;

	@Override // androidx.room.RoomDatabase
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
		Object[] objArr = {databaseConfiguration};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44452, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
		if (proxy.isSupported) {
			return (SupportSQLiteOpenHelper) proxy.result;
		}
		SupportSQLiteOpenHelper supportSQLiteOpenHelper = databaseConfiguration.sqliteOpenHelperFactory
			.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
					.name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration,
							new RoomOpenHelper.Delegate(2) {

								@Override
								public void createAllTables(SupportSQLiteDatabase database) {
									Object[] objArr = { database };
									ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
									if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44446,
											new Class[] { SupportSQLiteDatabase.class }, Void.TYPE).isSupported) {
										return;
									}
									// This DDL must produce exactly the columns that
									// validateMigration expects. The last two columns match those
									// added by MIGRATION_1_2.
									database.execSQL(
											"CREATE TABLE IF NOT EXISTS `image_recycle` (`uuid` TEXT NOT NULL, `old_file_name` TEXT, `new_file_name` TEXT, `old_path` TEXT, `new_path` TEXT, `file_size` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `tab_key` TEXT, `source_type` INTEGER NOT NULL, `file_suffix` TEXT, PRIMARY KEY(`uuid`))");
									database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
									database.execSQL(
											"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"23cfefe5f2c44b6c5f80705deb38dea1\")");
								}

								@Override
								public void dropAllTables(SupportSQLiteDatabase database) {
									Object[] objArr = { database };
									ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
									if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44447,
											new Class[] { SupportSQLiteDatabase.class }, Void.TYPE).isSupported) {
										return;
									}
									database
											.execSQL("DROP TABLE IF EXISTS `image_recycle`");
								}

								@Override
								public void onCreate(SupportSQLiteDatabase database) {
									Object[] objArr = { database };
									ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
									if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44448,
											new Class[] { SupportSQLiteDatabase.class }, Void.TYPE).isSupported) {
										return;
									}
									// Runs any RoomDatabase.Callback instances registered on the
									// builder.
									if (ImageRecycleDatabase_Impl.this.mCallbacks != null) {
										int size = ImageRecycleDatabase_Impl.this.mCallbacks.size();
										for (int i = 0; i < size; i++) {
											ImageRecycleDatabase_Impl.this.mCallbacks.get(i)
													.onCreate(database);
										}
									}
								}

								@Override
								public void onOpen(SupportSQLiteDatabase database) {
									Object[] objArr = { database };
									ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
									if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44449,
											new Class[] { SupportSQLiteDatabase.class }, Void.TYPE).isSupported) {
										return;
									}
									// mDatabase and the invalidation tracker must be set up before
									// the callbacks run, so that callbacks see a database that is
									// ready to use.
									ImageRecycleDatabase_Impl.this.mDatabase = database;
									ImageRecycleDatabase_Impl.this.internalInitInvalidationTracker(
											database);
									if (ImageRecycleDatabase_Impl.this.mCallbacks != null) {
										int size = ImageRecycleDatabase_Impl.this.mCallbacks.size();
										for (int i = 0; i < size; i++) {
											ImageRecycleDatabase_Impl.this.mCallbacks.get(i)
													.onOpen(database);
										}
									}
								}

								@Override
								public void onPreMigrate(SupportSQLiteDatabase database) {
									Object[] objArr = { database };
									ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
									if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44450,
											new Class[] { SupportSQLiteDatabase.class }, Void.TYPE).isSupported) {
										return;
									}
									DBUtil.dropFtsSyncTriggers(database);
								}

								@Override
								public void onPostMigrate(SupportSQLiteDatabase database) {
								}

								@Override
								public void validateMigration(SupportSQLiteDatabase database) {
									Object[] objArr = { database };
									ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
									if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 44451,
											new Class[] { SupportSQLiteDatabase.class }, Void.TYPE).isSupported) {
										return;
									}
									// Expected schema after a migration: a name, a type, a
									// not-null flag, and the primary key position, where 1 marks
									// uuid. Any mismatch with the real table throws, which stops a
									// migration that left the table wrong.
									HashMap columns = new HashMap(10);
									columns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
									columns.put("old_file_name", new TableInfo.Column("old_file_name", "TEXT", false, 0));
									columns.put("new_file_name", new TableInfo.Column("new_file_name", "TEXT", false, 0));
									columns.put("old_path", new TableInfo.Column("old_path", "TEXT", false, 0));
									columns.put("new_path", new TableInfo.Column("new_path", "TEXT", false, 0));
									columns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0));
									columns.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
									columns.put("tab_key", new TableInfo.Column("tab_key", "TEXT", false, 0));
									columns.put("source_type", new TableInfo.Column("source_type", "INTEGER", true, 0));
									columns.put("file_suffix", new TableInfo.Column("file_suffix", "TEXT", false, 0));
									HashSet foreignKeys = new HashSet(0);
									HashSet indices = new HashSet(0);
									TableInfo tableInfo = new TableInfo("image_recycle", columns, foreignKeys, indices);
									TableInfo foundInfo = TableInfo.read(
											database, "image_recycle");
									if (!tableInfo.equals(foundInfo)) {
										throw new IllegalStateException(
												"Migration didn't properly handle image_recycle(com.miletix.filesgo.db.image.ImageRecycle).\n Expected:\n" + tableInfo
														+ "\n Found:\n" + foundInfo);
									}
								}
							}, "23cfefe5f2c44b6c5f80705deb38dea1", "5d592a33b4a0aa8c8df0f9c0407f2dc1"))
					.build());
		return supportSQLiteOpenHelper;
	}

	@Override // androidx.room.RoomDatabase
	public InvalidationTracker createInvalidationTracker() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44453, new Class[0], InvalidationTracker.class);
		if (proxy.isSupported) {
			return (InvalidationTracker) proxy.result;
		}
		// Only image_recycle is tracked for invalidation, and it has no views or shadow tables.
		HashMap shadowTablesMap = new HashMap(0);
		HashMap viewTables = new HashMap(0);
		return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"image_recycle"});
	}

	@Override // androidx.room.RoomDatabase
	public void clearAllTables() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44454, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Clearing the tables blocks on disk I/O, so calling it on the main thread throws.
		super.assertNotMainThread();
		SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			writableDatabase.execSQL("DELETE FROM `image_recycle`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint flushes the WAL, and VACUUM then reclaims space. VACUUM cannot run
			// inside a transaction, hence the inTransaction check.
			writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!writableDatabase.inTransaction()) {
				writableDatabase.execSQL("VACUUM");
			}
		}
	}

	@Override // com.miletix.filesgo.db.image.ImageRecycleDatabase
	public ImageRecycleDao getImageRecycleDao() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44455, new Class[0], ImageRecycleDao.class);
		if (proxy.isSupported) {
			return (ImageRecycleDao) proxy.result;
		}
		// Lazy DAO creation with double checking. The volatile field lets the fast path skip the
		// lock safely.
		if (this.dao != null) {
			return this.dao;
		}
		synchronized (this) {
			if (this.dao == null) {
				this.dao = new ImageRecycleDaoImpl(this);
			}
			return this.dao;
		}
	}
}

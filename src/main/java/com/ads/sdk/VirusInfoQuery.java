package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.VirusRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.dorravio.library.CloudFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 病毒数据库查询工具
 *
 */
public class VirusInfoQuery {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 根据扫描结果里的AvInfo查询对应的病毒数据库
	 */
	public static VirusRecord queryVirusInfo(final Context context,
			final AvInfo avInfo) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {
				context, avInfo },
				null, changeQuickRedirect, true, 32253,
				new Class[] { Context.class, AvInfo.class }, VirusRecord.class);
		if (patchProxyResult.isSupported) {
			return (VirusRecord) patchProxyResult.result;
		}
		List<VirusRecord> virusRecords = new ArrayList<VirusRecord>();
		Cursor virusCursor = null;
		SQLiteDatabase db = null;
		// Only one item is looked up; a missing appName returns null before the database is
		// opened.
		if (avInfo == null || AvStringUtils.isEmpty(avInfo.appName)) {
			return null;
		}
		List<AvInfo> infos = new ArrayList<AvInfo>();
		infos.add(avInfo);
		try {
			List<String> appNames = new ArrayList<String>();
			for (AvInfo avInfo1 : infos) {
				if (avInfo1 == null || AvStringUtils.isEmpty(avInfo1.appName)) {
					continue;
				}
				appNames.add(avInfo1.appName);
			}
			if (appNames.size() <= 0) {
				return null;
			}
			db = openDatabase(context);
			// The joined app names are matched against the file_hash column. Joining then
			// splitting on "," means a name that contains a comma becomes several keys.
			virusCursor = DbUtils.queryIn(db, "virus", "file_hash",
					AvStringUtils.split(AvStringUtils.join(appNames, ","), ","));
			while (virusCursor != null && virusCursor.moveToNext()) {
				virusRecords.add(new VirusRecord(virusCursor));
			}
		} catch (Exception e) {
		} finally {
			try {
				if (virusCursor != null) {
					virusCursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
			}
		}
		// Query errors are swallowed, so "not found" and "failed" both give null; if several rows
		// match, the first one wins.
		if (virusRecords.size() <= 0) {
			return null;
		}
		return virusRecords.get(0);
	}

	/**
	 * 查询list病毒
	 *
	 * @return list of VirusRecord
	 */
	public static List<VirusRecord> queryVirusInfos(final Context context,
			final List<AvInfo> avInfos) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {
				context, avInfos },
				null, changeQuickRedirect, true, 32254,
				new Class[] { Context.class, List.class }, List.class);
		if (patchProxyResult.isSupported) {
			return (List) patchProxyResult.result;
		}
		List<VirusRecord> virusRecords = new ArrayList<VirusRecord>();
		// Never returns null from this point: null or empty input, no names or an error all give
		// an empty list.
		if (avInfos == null || avInfos.size() <= 0) {
			return virusRecords;
		}
		Cursor virusCursor = null;
		SQLiteDatabase db = null;
		try {
			List<String> appNames = new ArrayList<String>();
			for (AvInfo avInfo : avInfos) {
				if (avInfo == null || AvStringUtils.isEmpty(avInfo.appName)) {
					continue;
				}
				appNames.add(avInfo.appName);
			}
			if (appNames.isEmpty()) {
				return virusRecords;
			}
			db = openDatabase(context);
			virusCursor = DbUtils.queryIn(db, "virus", "file_hash",
					AvStringUtils.split(AvStringUtils.join(appNames, ","), ","));
			while (virusCursor != null && virusCursor.moveToNext()) {
				virusRecords.add(new VirusRecord(virusCursor));
			}
		} catch (Exception e) {
		} finally {
			try {
				if (virusCursor != null) {
					virusCursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
			}
		}
		return virusRecords;
	}

	private static SQLiteDatabase openDatabase(Context context) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(
				new Object[] { context }, null, changeQuickRedirect, true,
				32255, new Class[] { Context.class }, SQLiteDatabase.class);
		if (patchProxyResult.isSupported) {
			return (SQLiteDatabase) patchProxyResult.result;
		}
		// A downloaded copy is preferred. Without one, the asset is copied into app files on every
		// open, then opened read-only.
		File vdb = CloudFiles.getFile("fre_av_data");
		if (vdb == null) {
			vdb = new File(context.getFilesDir(), "fre_av_data");
			FileOperationUtils.copyAssetToFile(context, vdb, "fre_av_data");
		}
		return SQLiteDatabase.openDatabase(vdb.getAbsolutePath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}
}

package com.ads.sdk;

import com.bx.adsdk.CacheEntry;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.data.CacheRuleProvider;
import com.cynorix.clean.files.rubbish.data.RubbishDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CacheQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheQuery() {
    }

    public static CacheQueryResult queryPackages(Context context, List<String> pkgNames) {
        // A patch installed through ChangeQuickRedirect can replace this whole method. When it
        // reports isSupported, its result is returned and none of the code below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pkgNames}, null, changeQuickRedirect, true, 5112, new Class[]{Context.class, List.class}, CacheQueryResult.class);
        if (proxyResult.isSupported) {
            return (CacheQueryResult) proxyResult.result;
        }
        System.currentTimeMillis();
        CacheQueryResult buildResult = null;
        HashMap nameById = new HashMap();
        // A null or empty package list returns null rather than an empty result, so callers must
        // check for null.
        if (pkgNames == null || pkgNames.isEmpty()) {
            return null;
        }
        List<String> unmatchedNames = new ArrayList<>(pkgNames);
        Set<Long> pkgIds = new HashSet<>();
        for (String pkgName : unmatchedNames) {
            if (!TextUtils.isEmpty(pkgName)) {
                // Each package name is hashed to a long id. nameById maps that id, as a string,
                // back to the name, so rows keyed by pkg_id can be tied to a package again. Names
                // that hash to 0 are dropped.
                long pkgId = CacheIdHasher.hashToLong(pkgName);
                if (pkgId != 0) {
                    nameById.put(String.valueOf(pkgId), pkgName);
                    pkgIds.add(Long.valueOf(pkgId));
                }
            }
        }
        String packageIdSql = SqlUtils.joinValues(pkgIds, false);
        Uri queryUri = Uri.withAppendedPath(CacheRuleProvider.getBaseUri(context), "pkg");
        Set<Long> result = new HashSet<>();
        Cursor cursor = null;
        try {
            // The provider's pkg table lists ids that are already known. Any id found here is
            // removed from the set before the rule database is read.
            cursor = context.getContentResolver().query(queryUri, null, "pkg_id in (" + packageIdSql + ")", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(cursor.getLong(cursor.getColumnIndex("pkg_id")));
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable th) {
            }
        }
        // If every requested id was already in the provider, status is set to 2 and the result
        // carries no entries. The rule database is never opened.
        pkgIds.removeAll(result);
        if (pkgIds.isEmpty()) {
            buildResult = new CacheQueryResult();
            buildResult.status = 2;
            return buildResult;
        }
        // No database path means no rules can be read, so the method returns null instead of a
        // partial result.
        String dbPath = RuleFileRegistry.cacheRuleFile.getPath(context);
        if (TextUtils.isEmpty(dbPath)) {
            return null;
        }
        packageIdSql = SqlUtils.joinValues(pkgIds, false);
        RubbishDatabase database = new RubbishDatabase(context, dbPath);
        String sqlBase = "select pathinfo.pathid as pathid,pathinfo.pathtype as pathtype,pathinfo.path as path,pathinfo.cleantype as cleantype,pathinfo.cleanlevel as cleanlevel,pathinfo.cleanadv as cleanadv,pathinfo.cleanpro as cleanpro,pathinfo.langnamedesc as langnamedesc,pkg.pkgid as pkgid  from pathinfo left join pkg on pathinfo.pkgid=pkg._id where pkg.pkgid in (";
        // The inner query picks the pathinfo rows whose pkg.pkgid is one of the remaining ids. The
        // outer join then replaces the path id with pathdata.dir. When there is no pathdata row,
        // path comes back NULL.
        String sql = StringUtils.concat("select pathinfo2.pathid as pathid,pathinfo2.pathtype as pathtype,pathdata.dir as path,pathinfo2.cleantype as cleantype,pathinfo2.cleanlevel as cleanlevel,pathinfo2.cleanadv as cleanadv,pathinfo2.cleanpro as cleanpro,pathinfo2.langnamedesc as langnamedesc,pathinfo2.pkgid as pkgid from (", StringUtils.concat(sqlBase, packageIdSql, ")"), ") as pathinfo2 left join pathdata on pathinfo2.path=pathdata._id");
        Set<Long> abbrevIds = new HashSet<>();
        Set<String> md5Keys = new HashSet<>();
        List<CacheEntry> entryList = new ArrayList<>();
        HashMap<Long, String> abbrevMap = new HashMap<>();
        ConcurrentHashMap<String, List<CacheEntry>> entriesByPkg = new ConcurrentHashMap<>();
        try {
            // A null cursor returns before database.close() is reached.
            cursor = database.query(sql, (String[]) null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                do {
                    CacheEntry entry = new CacheEntry();
                    long pathId = cursor.getLong(cursor.getColumnIndex("pathid"));
                    int pathType = cursor.getInt(cursor.getColumnIndex("pathtype"));
                    String pathValue = cursor.getString(cursor.getColumnIndex("path"));
                    int cleanType = cursor.getInt(cursor.getColumnIndex("cleantype"));
                    int cleanLevel = cursor.getInt(cursor.getColumnIndex("cleanlevel"));
                    int cleanAdv = cursor.getInt(cursor.getColumnIndex("cleanadv"));
                    int cleanPro = cursor.getInt(cursor.getColumnIndex("cleanpro"));
                    cursor.getString(cursor.getColumnIndex("langnamedesc"));
                    long pkgDbId = cursor.getLong(cursor.getColumnIndex("pkgid"));

                    entry.pathId = pathId + "";
                    entry.pathType = pathType;
                    entry.path = pathValue;
                    entry.cleanType = cleanType;
                    entry.cleanLevel = cleanLevel;
                    entry.cleanAdv = cleanAdv;
                    entry.cleanPro = cleanPro;
                    entry.pkgId = pkgDbId;
                    // The pkgid column holds the hashed id, not the row _id, so looking up its
                    // string form finds the original package name.
                    entry.pkgName = (String) nameById.get(String.valueOf(pkgDbId));
                    // Rows for which CachePath.of returns null are skipped entirely. They reach
                    // neither the flat list nor the per-package map.
                    entry.rule = CacheEntry.CachePath.of(entry.path, entry.pathType);
                    if (entry.rule != null) {
                        // The name is removed from the local copy of the list, never from the
                        // caller's list.
                        unmatchedNames.remove(entry.pkgName);
                        List<CacheEntry> pkgEntries = entriesByPkg.get(entry.pkgName);
                        if (pkgEntries == null) {
                            pkgEntries = new ArrayList<>();
                            entriesByPkg.put(entry.pkgName, pkgEntries);
                        }

                        pkgEntries.add(entry);
                        entryList.add(entry);
                        if (entry.rule != null) {
                            if (!TextUtils.isEmpty(entry.rule.path)) {
                                // Rule path and subPath are collected as keys into dirmd5. Later
                                // they are swapped for the looked-up value when one exists.
                                md5Keys.add(entry.rule.path);
                            }
                            if (!TextUtils.isEmpty(entry.rule.subPath)) {
                                md5Keys.add(entry.rule.subPath);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable th) {
            }
        }
        System.currentTimeMillis();
        // abbrevIds is never filled here, so this loop does no queries and abbrevMap stays empty.
        int abbrevTotal = abbrevIds.size();
        HashSet abbrevBatch = new HashSet();
        int abbrevCount = 0;
        // ids are queried in batches of 200
        for (Long id : abbrevIds) {
            abbrevCount++;
            abbrevBatch.add(id);
            // A batch is flushed every 200 ids, or when the last id is reached. For example, 450
            // ids give batches of 200, 200 and 50.
            if (abbrevCount % 200 == 0 || abbrevCount >= abbrevTotal) {
                packageIdSql = SqlUtils.joinValues(abbrevBatch, false);
                abbrevBatch.clear();
                if (!TextUtils.isEmpty(packageIdSql)) {
                    sql = StringUtils.concat("select _id,abbrev from query_abbrev where _id in (", packageIdSql, ")");

                    try {
                        cursor = database.query(sql, (String[]) null);
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                long abbrevId = cursor.getLong(cursor.getColumnIndex("_id"));
                                String abbrevText = cursor.getString(cursor.getColumnIndex("abbrev"));
                                abbrevMap.put(Long.valueOf(abbrevId), abbrevText);
                            } while (cursor.moveToNext());
                        }
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable th3) {
                            }
                        }
                    } catch (Throwable th5) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable th6) {
                            }
                        }
                    }
                }
            }
        }
        HashSet batchKeys = new HashSet();
        HashMap<String, String> md5Map = new HashMap<>();
        int md5Total = md5Keys.size();
        int md5Count = 0;

        for (String keyText : md5Keys) {
            if (!TextUtils.isEmpty(keyText)) {
                batchKeys.add(keyText);
                md5Count++;
                // A batch is flushed on every 200th non-empty key, or once the count reaches the
                // total. Empty keys are never counted, so when any are present the final partial
                // batch is not queried.
                if (md5Count % 200 != 0) {
                    if (md5Count < md5Total) {
                        continue;
                    }
                }
                packageIdSql = SqlUtils.joinValues(batchKeys, false);
                batchKeys.clear();
                if (!TextUtils.isEmpty(packageIdSql)) {
                    String dirMd5Sql = StringUtils.concat("select * from dirmd5 where _id in (", packageIdSql, ")");

                    try {
                        cursor = database.query(dirMd5Sql, (String[]) null);
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                long dirId = cursor.getLong(cursor.getColumnIndex("_id"));
                                String md5Text = cursor.getString(cursor.getColumnIndex("md5"));
                                md5Map.put(String.valueOf(dirId), md5Text);
                            } while (cursor.moveToNext());
                        }
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable th7) {
                            }
                        }
                    } catch (Throwable th8) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable th9) {
                            }
                        }
                    }
                }
            }
        }

        for (CacheEntry item : entryList) {
            if (item.rule != null) {
                if (!TextUtils.isEmpty(item.rule.path)) {
                    String resolvedPath = md5Map.get(item.rule.path);
                    if (!TextUtils.isEmpty(resolvedPath)) {
                        // The value is replaced only when a non-empty dirmd5 entry exists.
                        // Otherwise the raw key stays in place.
                        item.rule.path = resolvedPath;
                    }
                }
                if (!TextUtils.isEmpty(item.rule.subPath)) {
                    String resolvedSubPath = md5Map.get(item.rule.subPath);
                    if (!TextUtils.isEmpty(resolvedSubPath)) {
                        item.rule.subPath = resolvedSubPath;
                    }
                }
                // item.path is rebuilt from the resolved rule, so the row's original path value is
                // discarded.
                item.path = CacheEntry.CachePath.toRuleString(item.rule);
            }
        }
        System.currentTimeMillis();
        System.currentTimeMillis();
        database.close();
        buildResult = new CacheQueryResult();
        // Status 2 is used both here and in the early return when everything was already known.
        buildResult.status = 2;
        buildResult.results = entryList;
        buildResult.resultsByPkg = entriesByPkg;
        return buildResult;
    }
}

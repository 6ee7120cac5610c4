package com.bx.adsdk;

import com.ads.sdk.CacheIdHasher;
import com.ads.sdk.CacheQueryResult;
import com.ads.sdk.RuleFileRegistry;
import com.ads.sdk.SqlUtils;
import com.ads.sdk.StringUtils;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.cynorix.clean.files.rubbish.data.RubbishDatabase;

/**
 * Loads client cleaning rules for packages from the rule database and groups them by package name.
 */
public class CacheQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Queries cache entries matching the given package names.
     */
    public static CacheQueryResult query(Context context, List<String> packages) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, packages}, null, changeQuickRedirect,
                true, 5100, new Class[]{Context.class, List.class}, CacheQueryResult.class);
        if (patchResult.isSupported) {
            return (CacheQueryResult) patchResult.result;
        }
        System.currentTimeMillis();

        HashMap<String, String> pktNameMap = new HashMap<String, String>();
        if (packages == null || packages.isEmpty()) {
            return null;
        }

        // A copy is used because package names are removed from it as rows match, which leaves the
        // caller's list unchanged.
        List<String> packagesClone = new ArrayList<String>(packages);

        Set<Long> pktKeySet = new HashSet<Long>();
        // build pkg keyid
        for (String pkg : packagesClone) {
            if (TextUtils.isEmpty(pkg)) {
                continue;
            }

            // build pkg name id
            long pktId = CacheIdHasher.hashToLong(pkg);
            // A hash of 0 is treated as unusable and is never queried. Packages with equal hashes
            // collapse to the last name placed in the map.
            if (pktId == 0L) {
                continue;
            }

            pktNameMap.put(String.valueOf(pktId), pkg);
            pktKeySet.add(pktId);
        }

        String sqlDbPath = RuleFileRegistry.clientRuleFile.getPath(context);
        if (TextUtils.isEmpty(sqlDbPath)) {
            return null;
        }

        // The IN list is made of numeric hash ids only, so no package-name text is put into the
        // SQL.
        String values = SqlUtils.joinValues(pktKeySet, false);
        RubbishDatabase db = new RubbishDatabase(context, sqlDbPath);
        // If every package was skipped, the IN list may be empty. The catch below then swallows
        // the failure and an empty result is returned.
        String sql = StringUtils.concat("select *   from clean_rule_client  where pkg in (", values, ")");

        Cursor cursor = null;
        Set<String> keyPathSet = new HashSet<String>();
        // cache list, all of em
        List<CacheEntry> resultList = new ArrayList<CacheEntry>();
        // packages cache dir list
        ConcurrentHashMap<String, List<CacheEntry>> resultMap = new ConcurrentHashMap<String, List<CacheEntry>>();

        try {
            // query all client cache node, full data
            cursor = db.query(sql, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                do {
                    CacheEntry entry = new CacheEntry();

                    long pkgKey = cursor.getLong(cursor.getColumnIndex("pkg"));
                    String pathName = cursor.getString(cursor.getColumnIndex("path"));
                    String expectText = cursor.getString(cursor.getColumnIndex("memo"));
                    String labelText = cursor.getString(cursor.getColumnIndex("memo_desc"));
                    String devilText = cursor.getString(cursor.getColumnIndex("red_tip"));

                    // setup label texts
                    entry.path = pathName;
                    // Every client rule gets fixed defaults: cleanType 0, cleanAdv 255, cleanPro
                    // 1. None of these comes from the row.
                    entry.cleanType = 0;
                    entry.cleanAdv = 255;
                    entry.cleanPro = 1;
                    entry.pkgId = pkgKey;
                    entry.pkgName = pktNameMap.get(String.valueOf(pkgKey));
                    entry.descId = expectText;
                    entry.label = labelText;
                    entry.name = devilText;

                    // build path of node
                    entry.rule = CacheEntry.CachePath.of(entry.path, entry.pathType);
                    if (entry.rule == null) {
                        // drop failed
                        continue;
                    }

                    // Removes the first occurrence only. A duplicate name in the input stays in
                    // the copy.
                    packagesClone.remove(entry.pkgName);

                    List<CacheEntry> entryList = resultMap.get(entry.pkgName);
                    if (entryList == null) {
                        entryList = new ArrayList<CacheEntry>();
                        resultMap.put(entry.pkgName, entryList);
                    }

                    entryList.add(entry);
                    resultList.add(entry);

                    // collect valid path node
                    if (entry.rule != null) {
                        if (!TextUtils.isEmpty(entry.rule.path)) {
                            keyPathSet.add(entry.rule.path);
                        }

                        if (!TextUtils.isEmpty(entry.rule.subPath)) {
                            keyPathSet.add(entry.rule.subPath);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable throwable) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable throwable) {
            }
        }

        System.currentTimeMillis();
        // The database is closed after the cursor, outside the try block. If the query throws, the
        // database is still closed, because the catch swallows the error.
        db.close();

        CacheQueryResult result = new CacheQueryResult();
        result.status = 2;
        result.results = resultList;
        result.resultsByPkg = resultMap;
        return result;
    }

}

package com.ads.sdk;

import com.bx.adsdk.CacheEntry;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.data.CacheRuleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches fresh rules for packages from a remote path service and writes them into the local rule
 * provider.
 */
public class CachePkgSync {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each value is SQL-quoted and escaped, so names with quotes cannot break the IN clause.
     */
    private static String quotedList(List<?> values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(value)));
        }
        return sb.toString();
    }

    /**
     * Every package starts at version "0". A stored pkg_version replaces it, so the service
     * receives the locally known version for each package.
     */
    public static CacheQueryResult queryPackages(Context context, List<String> pkgNames) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pkgNames}, null, changeQuickRedirect, true, 5110, new Class[]{Context.class, List.class}, CacheQueryResult.class);
        if (proxy.isSupported) {
            return (CacheQueryResult) proxy.result;
        }
        System.currentTimeMillis();
        HashMap<String, String> versionByPkg = new HashMap<>();
        if (pkgNames != null && !pkgNames.isEmpty()) {
            for (String pkgName : pkgNames) {
                versionByPkg.put(pkgName, "0");
            }
            String joinValues = quotedList(pkgNames);
            Uri uri = Uri.withAppendedPath(CacheRuleProvider.getBaseUri(context), "pkg");
            String selection = StringUtils.concat("(pkg_name in (", joinValues, "))");
            Cursor query = null;
            try {
                query = context.getContentResolver().query(uri, null, selection, null, null);
                if (query != null && query.moveToFirst()) {
                    do {
                        versionByPkg.put(query.getString(query.getColumnIndex("pkg_name")), query.getString(query.getColumnIndex("pkg_version")));
                    } while (query.moveToNext());
                }
            } catch (Throwable unused) {
            }
            if (query != null) {
                try {
                    query.close();
                } catch (Throwable unused2) {
                }
            }
            PathQueryClient pathQueryClient = new PathQueryClient();
            SystemClock.elapsedRealtime();
            Map<Pair<String, String>, List<CleanPathItem>> queryPaths = null;
            try {
                Map<String, String> deviceParams = DeviceParams.getInstance().getParams(context);
                queryPaths = pathQueryClient.queryPaths(versionByPkg, 1, CleanRuleLocale.getLocaleTag(), deviceParams);
            } catch (Exception unused3) {
            }
            // Returns null when the service call fails or throws. Without that result there is
            // nothing to merge.
            if (queryPaths == null) {
                return null;
            }
            List allItems = new ArrayList();
            for (List<CleanPathItem> items : queryPaths.values()) {
                allItems.addAll(items);
            }
            List<CacheEntry> results = new ArrayList<>();
            ConcurrentHashMap<String, List<CacheEntry>> rulesByPkg = new ConcurrentHashMap<>();
            for (CleanPathItem cleanPathItem : (List<CleanPathItem>) allItems) {
                CacheEntry cacheRule = new CacheEntry();
                cacheRule.pathId = cleanPathItem.pathId;
                cacheRule.pkgId = cleanPathItem.pkgId;
                cacheRule.cleanFlags = cleanPathItem.flags;
                // The package name comes from the item's summary field, not from the request list.
                cacheRule.pkgName = cleanPathItem.summary;
                // Items flagged 3 keep only ids. They mark paths to delete, so no CachePath is
                // built for them. Other items without a parsable path are dropped.
                if (cacheRule.cleanFlags != 3) {
                    cacheRule.path = cleanPathItem.dir;
                    cacheRule.pathType = cleanPathItem.pathType;
                    cacheRule.cleanAdv = cleanPathItem.cleanAdv;
                    cacheRule.cleanPro = cleanPathItem.cleanPro;
                    cacheRule.cleanLevel = cleanPathItem.cleanLevel;
                    cacheRule.cleanType = cleanPathItem.cleanType;
                    cacheRule.descId = cleanPathItem.descId;
                    cacheRule.rule = CacheEntry.CachePath.of(cacheRule.path, cacheRule.pathType);
                    if (cacheRule.rule == null) {
                        continue;
                    }
                }
                List<CacheEntry> pkgRules = rulesByPkg.get(cacheRule.pkgName);
                if (pkgRules == null) {
                    pkgRules = new ArrayList<>();
                    rulesByPkg.put(cacheRule.pkgName, pkgRules);
                }
                pkgRules.add(cacheRule);
                results.add(cacheRule);
            }
            CacheQueryResult cacheQueryResult = new CacheQueryResult();
            cacheQueryResult.results = results;
            cacheQueryResult.status = 1;
            cacheQueryResult.resultsByPkg = rulesByPkg;
            cacheQueryResult.pathPairs = new HashSet<>();
            cacheQueryResult.pathPairs.addAll(queryPaths.keySet());
            queryPaths.clear();
            return cacheQueryResult;
        }
        return null;
    }

    /**
     * Applies a status-1 result to the provider and always returns true, even when nothing was
     * written.
     */
    public static boolean updateCacheRules(Context context, CacheQueryResult cacheQueryResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, cacheQueryResult}, null, changeQuickRedirect, true, 5111, new Class[]{Context.class, CacheQueryResult.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (cacheQueryResult == null) {
            return true;
        }
        if (cacheQueryResult.status == 1 && cacheQueryResult.results != null) {
            if (cacheQueryResult.resultsByPkg == null) {
                return true;
            }
            Uri pkgUri = CacheRuleProvider.getContentUri(context, 102);
            Uri pathUri = CacheRuleProvider.getContentUri(context, 100);
            // Copies are taken so that iterating here is not affected by later changes to the
            // result.
            Set pkgVersions = new HashSet(cacheQueryResult.pathPairs);
            Map rulesByPkg = new HashMap();
            synchronized (cacheQueryResult.resultsByPkg) {
                rulesByPkg.putAll(cacheQueryResult.resultsByPkg);
            }
            Set pkgNames = rulesByPkg.keySet();
            List rowValues = new ArrayList();
            List pathIds = new ArrayList();
            for (String pkgName : (Set<String>) pkgNames) {
                rowValues.clear();
                List pkgRules = (List) rulesByPkg.get(pkgName);
                if (pkgRules != null && !pkgRules.isEmpty()) {
                    pathIds.clear();
                    Iterator it = pkgRules.iterator();
                    while (it.hasNext()) {
                        CacheEntry cacheRule = (CacheEntry) it.next();
                        pathIds.add(cacheRule.pathId);
                        // entries flagged 3 are only deleted, never re-inserted
                        if (cacheRule.cleanFlags != 3) {
                            rowValues.add(cacheRule.toContentValues(context));
                        }
                    }
                    if (!pathIds.isEmpty()) {
                        // All returned path ids for the package are deleted first. Inserting
                        // afterwards replaces each rule instead of duplicating it.
                        context.getContentResolver().delete(pathUri, StringUtils.concat("(pathid in (", quotedList(pathIds), "))"), null);
                    }
                    if (!rowValues.isEmpty()) {
                        ContentValues[] rows = new ContentValues[rowValues.size()];
                        rows = (ContentValues[]) rowValues.toArray(rows);
                        // The stored package version is updated only after the rules are inserted,
                        // so a failed insert leaves the old version in place. A package whose
                        // items are all flagged 3 never reaches this block, and its version is not
                        // updated.
                        if (context.getContentResolver().bulkInsert(pathUri, rows) >= 0) {
                            Iterator pairIt = pkgVersions.iterator();
                            while (pairIt.hasNext()) {
                                Pair pair = (Pair) pairIt.next();
                                if (pkgName.equals(pair.first)) {
                                    context.getContentResolver().delete(pkgUri, "pkg_name=?", new String[]{(String) pair.first});
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("pkg_name", (String) pair.first);
                                    contentValues.put("pkg_version", (String) pair.second);
                                    context.getContentResolver().insert(pkgUri, contentValues);
                                    break;
                                }
                            }
                        }
                        rowValues.clear();
                    }
                }
            }
            return true;
        }
        return true;
    }
}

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads cached path rules for the given packages from the local rule provider, keyed by a hash of
 * the package name.
 */
public class CachePathQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null or empty list. Otherwise it returns a result with status 3, whose
     * lists are empty if the query fails.
     */
    public static CacheQueryResult queryCachePaths(Context context, List<String> pkgNames) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pkgNames}, null, changeQuickRedirect, true, 5109, new Class[]{Context.class, List.class}, CacheQueryResult.class);
        if (proxy.isSupported) {
            return (CacheQueryResult) proxy.result;
        }
        System.currentTimeMillis();
        HashMap nameByHash = new HashMap();
        if (pkgNames == null || pkgNames.isEmpty()) {
            return null;
        }
        List names = new ArrayList(pkgNames);
        HashSet pkgIds = new HashSet();
        Iterator it = names.iterator();
        while (it.hasNext()) {
            String pkgName = (String) it.next();
            if (!TextUtils.isEmpty(pkgName)) {
                long requestedId = CacheIdHasher.hashToLong(pkgName);
                // A hash of 0 is treated as invalid and skipped. The map from hash string to name
                // restores pkgName for each row.
                if (requestedId != 0) {
                    nameByHash.put(String.valueOf(requestedId), pkgName);
                    pkgIds.add(Long.valueOf(requestedId));
                }
            }
        }
        String joinValues = SqlUtils.joinValues(pkgIds, false);
        Uri uri = Uri.withAppendedPath(CacheRuleProvider.getBaseUri(context), "pathinfo");
        List results = new ArrayList();
        new HashSet();
        ConcurrentHashMap rulesByPkg = new ConcurrentHashMap();
        // pkgIds is reused to collect the package ids actually returned. Its earlier contents are
        // already joined into joinValues.
        pkgIds.clear();
        Cursor query;
        try {
            // If every name was skipped, joinValues is empty and the selection reads "pkgid in
            // ()". The provider may reject that, and the exception leaves query null.
            query = context.getContentResolver().query(uri, null, "pkgid in (" + joinValues + ")", null, null);
        } catch (Exception unused) {
            query = null;
        }
        try {
            if (query != null && query.moveToFirst()) {
                do {
                    CacheEntry cacheRule = new CacheEntry();
                    String pathId = query.getString(query.getColumnIndex("pathid"));
                    int pathType = query.getInt(query.getColumnIndex("pathtype"));
                    String path = query.getString(query.getColumnIndex("path"));
                    int cleanType = query.getInt(query.getColumnIndex("cleantype"));
                    int cleanLevel = query.getInt(query.getColumnIndex("cleanlevel"));
                    int cleanAdv = query.getInt(query.getColumnIndex("cleanadv"));
                    int cleanPro = query.getInt(query.getColumnIndex("cleanpro"));
                    String descId = query.getString(query.getColumnIndex("langdesc"));
                    long pkgId = query.getLong(query.getColumnIndex("pkgid"));
                    cacheRule.pathId = pathId;
                    cacheRule.pathType = pathType;
                    cacheRule.path = path;
                    cacheRule.cleanType = cleanType;
                    cacheRule.cleanLevel = cleanLevel;
                    cacheRule.cleanAdv = cleanAdv;
                    cacheRule.cleanPro = cleanPro;
                    cacheRule.descId = descId;
                    cacheRule.pkgId = pkgId;
                    // A row whose pkgid matches no requested name gets a null pkgName.
                    // ConcurrentHashMap rejects a null key, so the exception ends reading the
                    // remaining rows.
                    cacheRule.pkgName = (String) nameByHash.get(String.valueOf(pkgId));
                    cacheRule.rule = CacheEntry.CachePath.of(cacheRule.path, cacheRule.pathType);
                    pkgIds.add(Long.valueOf(pkgId));
                    List pkgRules = (List) rulesByPkg.get(cacheRule.pkgName);
                    if (pkgRules == null) {
                        pkgRules = new ArrayList();
                        rulesByPkg.put(cacheRule.pkgName, pkgRules);
                    }
                    pkgRules.add(cacheRule);
                    results.add(cacheRule);
                } while (query.moveToNext());
            }
        } catch (Throwable th) {
        }
        if (query != null) {
            try {
                query.close();
            } catch (Throwable unused3) {
            }
        }
        CacheQueryResult cacheQueryResult = new CacheQueryResult();
        cacheQueryResult.results = results;
        cacheQueryResult.status = 3;
        cacheQueryResult.resultsByPkg = rulesByPkg;
        System.currentTimeMillis();
        return cacheQueryResult;
    }
}

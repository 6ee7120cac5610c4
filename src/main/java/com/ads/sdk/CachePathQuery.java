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
    public static CacheQueryResult queryCachePaths(Context context, List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, list}, null, changeQuickRedirect, true, 5109, new Class[]{Context.class, List.class}, CacheQueryResult.class);
        if (proxy.isSupported) {
            return (CacheQueryResult) proxy.result;
        }
        System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        if (list == null || list.isEmpty()) {
            return null;
        }
        List arrayList = new ArrayList(list);
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (!TextUtils.isEmpty(str)) {
                long hashToLong = CacheIdHasher.hashToLong(str);
                // A hash of 0 is treated as invalid and skipped. The map from hash string to name
                // restores pkgName for each row.
                if (hashToLong != 0) {
                    hashMap.put(String.valueOf(hashToLong), str);
                    hashSet.add(Long.valueOf(hashToLong));
                }
            }
        }
        String joinValues = SqlUtils.joinValues(hashSet, false);
        Uri uri = Uri.withAppendedPath(CacheRuleProvider.getBaseUri(context), "pathinfo");
        List arrayList2 = new ArrayList();
        new HashSet();
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        // hashSet is reused to collect the package ids actually returned. Its earlier contents are
        // already joined into joinValues.
        hashSet.clear();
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
                    String string = query.getString(query.getColumnIndex("pathid"));
                    int i = query.getInt(query.getColumnIndex("pathtype"));
                    String string2 = query.getString(query.getColumnIndex("path"));
                    int i2 = query.getInt(query.getColumnIndex("cleantype"));
                    int i3 = query.getInt(query.getColumnIndex("cleanlevel"));
                    int i4 = query.getInt(query.getColumnIndex("cleanadv"));
                    int i5 = query.getInt(query.getColumnIndex("cleanpro"));
                    String string3 = query.getString(query.getColumnIndex("langdesc"));
                    long j = query.getLong(query.getColumnIndex("pkgid"));
                    cacheRule.pathId = string;
                    cacheRule.pathType = i;
                    cacheRule.path = string2;
                    cacheRule.cleanType = i2;
                    cacheRule.cleanLevel = i3;
                    cacheRule.cleanAdv = i4;
                    cacheRule.cleanPro = i5;
                    cacheRule.descId = string3;
                    cacheRule.pkgId = j;
                    // A row whose pkgid matches no requested name gets a null pkgName.
                    // ConcurrentHashMap rejects a null key, so the exception ends reading the
                    // remaining rows.
                    cacheRule.pkgName = (String) hashMap.get(String.valueOf(j));
                    cacheRule.rule = CacheEntry.CachePath.of(cacheRule.path, cacheRule.pathType);
                    hashSet.add(Long.valueOf(j));
                    List list2 = (List) concurrentHashMap.get(cacheRule.pkgName);
                    if (list2 == null) {
                        list2 = new ArrayList();
                        concurrentHashMap.put(cacheRule.pkgName, list2);
                    }
                    list2.add(cacheRule);
                    arrayList2.add(cacheRule);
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
        cacheQueryResult.results = arrayList2;
        cacheQueryResult.status = 3;
        cacheQueryResult.resultsByPkg = concurrentHashMap;
        System.currentTimeMillis();
        return cacheQueryResult;
    }
}

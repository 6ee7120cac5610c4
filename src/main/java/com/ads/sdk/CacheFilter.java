package com.ads.sdk;

import com.bx.adsdk.CacheEntry;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.service.DataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton that keeps one in-memory rule result under key 3 of resultCache.
 * startQuery fills it on a background thread, waitForDataReady lets a caller block for it with a
 * bounded wait, and queryCompounded reads it, falling back to the local database when it is
 * missing or empty.
 */
public class CacheFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CacheFilter instance = null;
    public static CacheQueryResult pendingResult = null;

    private long queryStartTime = 0l;

    Context context;

    private static final Boolean DEBUG = false;
    private final HashMap<Integer, CacheQueryResult> resultCache = new HashMap<Integer, CacheQueryResult>();
    private static Boolean isDebug() {
        return DEBUG;
    }
    private final WaitableFlag waitLock = new WaitableFlag();

    public CacheFilter(Context context) {
        this.context=context;
    }
    /**
     * The first context passed in is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static CacheFilter getInstance(Context context){
        // Robust hot-patch hook: when a patch replaces this method, its result is returned and the
        // body below is skipped. Every method here opens with the same check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5121, new Class[]{Context.class}, CacheFilter.class);
        if (proxyResult.isSupported){
            return (CacheFilter) proxyResult.result;
        }
        synchronized (CacheFilter.class) {
            if (instance == null) {
                instance = new CacheFilter(context);
            }
        }
        return instance;
    }
    /**
     * querying covers the whole background query; localQuerying covers only the cache-path lookup
     * and cloudQuerying only the cloud step. waitForDataReady polls these without a lock, hence
     * volatile.
     */
    private volatile boolean querying = false;
    private volatile boolean cloudQuerying = false;
    private volatile boolean localQuerying = false;
    /**
     * Null until startQuery has stored a result.
     */
    private CacheQueryResult getMemoryResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5122, new Class[0], CacheQueryResult.class);
        if (proxyResult.isSupported){
            return (CacheQueryResult) proxyResult.result;
        }
        synchronized (resultCache) {
            // the in-memory result is kept under status 3
            CacheQueryResult res = resultCache.get(3);
            return res;
        }
    }

    /**
     * cache age 5 hours
     */
    private boolean isCacheFresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5123, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // 5 h = 1000 * 60 * 60 * 5 = 18,000,000 ms, measured on elapsedRealtime, which keeps
        // counting in deep sleep and ignores wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        synchronized (resultCache) {
            // getMemoryResult takes the same lock again; Java monitors are reentrant, so this
            // nesting does not block.
            CacheQueryResult memoryResult = getMemoryResult();
            if (memoryResult == null) return false;
            return now - memoryResult.timestamp <= 1000l * 60 * 60 * 5;
        }
    }


    public static class QueryResult {
        public HashMap<String,List<CacheEntry>> rulesByPkg;
        public HashMap<String,RuleGroup> groupsByPkg;
    }

    /**
     * Rules sharing one path key. Rules with no sub path go to ungroupedRules, the rest are split
     * by sub key. Being sets, they collapse entries that CacheEntry's equals and hashCode treat as
     * equal.
     */
    public static class RuleGroup {
        public String key;
        public Set<CacheEntry> ungroupedRules = new HashSet<>();
        public HashMap<String, Set<CacheEntry>> rulesBySubKey = new HashMap<>();
    }

    /**
     * Builds the grouped view from the memory result. If that is missing or has no rules, the
     * local database is queried synchronously on the calling thread. When the memory result exists
     * but is empty, the local rules are added into that cached object; when it is missing, they go
     * into a new object that is not stored in resultCache.
     */
    public QueryResult queryCompounded(List<String> pkgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pkgs}, this, changeQuickRedirect, false, 5128, new Class[]{List.class}, QueryResult.class);
        if (proxyResult.isSupported){
            return (QueryResult) proxyResult.result;
        }
        CacheQueryResult tempMemo_New;
        // Time since the last startQuery; if none has run, queryStartTime is 0 and this equals the
        // device uptime.
        long consume = SystemClock.elapsedRealtime() - queryStartTime;
        if (isDebug()) {
            Log.i("CacheScanEngine", "queryTime:" + consume);
        }
        ScanReporter.reportSlide("scan_engine", "Cache_Rule", consume);
        tempMemo_New = getMemoryResult();
        CacheQueryResult localResult = null;
        HashMap<String, List<CacheEntry>> rulesByPkg = new HashMap<>();
        if(tempMemo_New == null || tempMemo_New.results.size() == 0) {//本地数据库中查询
            if (tempMemo_New == null) {
                tempMemo_New = new CacheQueryResult();
                tempMemo_New.status = 3;
                tempMemo_New.results = new ArrayList<>();
                // ConcurrentHashMap rejects null keys and values, so every map merged into it must
                // hold none.
                tempMemo_New.resultsByPkg = new ConcurrentHashMap<>();
            }
            long start2 = SystemClock.elapsedRealtime();
            try {
                // Any failure is swallowed and leaves localResult null, so nothing is merged.
                localResult = CacheQuery.queryPackages(context, pkgs);
            } catch (Throwable e) {
                if (isDebug()) {
                    Log.e("CacheScanEngine", "getCompoundedResult queryFromLocal", e);
                }
            }
            ScanReporter.reportSlide("scan_engine", "Cache_Rule_Local", SystemClock.elapsedRealtime() - start2);
            if (isDebug()) {
                Log.i("CacheScanEngine", "getCompoundedResult queryFromLocal");
            }
            if (localResult != null && localResult.results != null && localResult.results.size() > 0) {
                tempMemo_New.results.addAll(localResult.results);
                tempMemo_New.resultsByPkg.putAll(localResult.resultsByPkg);
                tempMemo_New.timestamp = SystemClock.elapsedRealtime();
            }
        }
        if (tempMemo_New.resultsByPkg != null) {
            if (isDebug()) {
                Log.i("CacheScanEngine", "getCompoundedResult mPkgGroupedPathItem:" + tempMemo_New.resultsByPkg.size());
            }
            // rulesByPkg is still empty here, so removeAll drops nothing and the loop copies every
            // package. The key set comes from a snapshot, but values are read again from the live
            // map, where a concurrent putAll may have replaced a list.
            Set<String> set_old = rulesByPkg.keySet();
            HashMap<String, List<CacheEntry>> new_Map = new HashMap<String, List<CacheEntry>>(tempMemo_New.resultsByPkg);
            Set<String> set_new = new_Map.keySet();
            set_new.removeAll(set_old);
            for (String item : set_new) {
                rulesByPkg.put(item, tempMemo_New.resultsByPkg.get(item));
            }
        }

        // A null or empty pkgs keeps all packages; otherwise only requested packages that have
        // rules remain.
        if (pkgs != null && !pkgs.isEmpty()) {
            HashMap<String, List<CacheEntry>> filtered = new HashMap<>();
            for (String s : pkgs) {
                List<CacheEntry> rules = rulesByPkg.get(s);
                if (rules != null) {
                    filtered.put(s, rules);
                }
            }
            rulesByPkg = filtered;
        }


        // Keyed by rule path key, not by package name, so rules of different packages with the
        // same path share one group.
        HashMap<String,RuleGroup> groupsByPkg = new HashMap<String, RuleGroup>();
        if (!rulesByPkg.isEmpty()) {
            for (String pkg : rulesByPkg.keySet()) {
                List<CacheEntry> rules = rulesByPkg.get(pkg);
                if (rules != null) {
                    for (CacheEntry rule : rules) {
                        // Rules with cleanFlags 3 stay in rulesByPkg but are left out of the
                        // groups.
                        if(rule.cleanFlags==3){
                            continue;
                        }
                        CacheEntry.CachePath rulePath = rule.rule;
                        String pkgKey = rulePath.path;
                        String subKey = rulePath.subPath;
                        if (TextUtils.isEmpty(pkgKey)) {
                            continue;
                        }
                        final boolean valid = rule.rule.valid;
                        // Only valid paths are hashed; the others keep their raw path as key, in
                        // the same map as the hashed keys.
                        if (valid) {
                            pkgKey = NameUtils.hashKey(pkgKey);
                            if (!TextUtils.isEmpty(subKey)) {
                                subKey = NameUtils.hashKey(subKey);
                            }
                        }
                        RuleGroup ruleGroup = groupsByPkg.get(pkgKey);
                        if (ruleGroup == null) {
                            ruleGroup = new RuleGroup();
                            groupsByPkg.put(pkgKey, ruleGroup);
                        }
                        if (TextUtils.isEmpty(subKey)) {
                            ruleGroup.ungroupedRules.add(rule);
                        } else {
                            Set<CacheEntry> subKeyGroup = ruleGroup.rulesBySubKey.get(subKey);
                            if (subKeyGroup == null) {
                                subKeyGroup = new HashSet<>();
                                ruleGroup.rulesBySubKey.put(subKey, subKeyGroup);
                            }
                            subKeyGroup.add(rule);
                        }

                    }
                }
            }
        }
        QueryResult res = new QueryResult();
        res.groupsByPkg = groupsByPkg;
        res.rulesByPkg = rulesByPkg;
        return res;
    }

    /**
     * Cloud rules: one listed path is always rejected; cleanType 1 passes, 2 passes only with a
     * non-zero cleanPro, anything else fails. Local rules: 1 passes, 2 needs cleanLevel from 1 to
     * 65534, anything else fails.
     */
    public boolean isRuleValid(CacheEntry rule, boolean isCloud) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rule, new Byte(isCloud ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5127, new Class[]{CacheEntry.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // Calling equalsIgnoreCase on the literal means a null rule.path does not throw; it just
        // fails this match.
        if (isCloud) {
            //default white list
            if ("a102089eef745148060532a6cbcf03f8+07071beaac0c4451ed25586f49b6c92b".equalsIgnoreCase(rule.path)){
                return false;
            }
            switch (rule.cleanType) {
                case 1: {
                    return true;
                }
                case 2: {
                    return rule.cleanPro != 0;
                }
                default: {
                    return false;
                }
            }
        } else {
            switch (rule.cleanType) {
                case 2: {
                    return rule.cleanLevel > 0 && rule.cleanLevel < 65535;
                }
                case 1: {
                    return true;
                }
                default: {
                    return false;
                }
            }
        }
    }

    /**
     * Same grouping as queryCompounded, but always queries CacheQuery synchronously and never
     * reads or writes the memory result.
     */
    public QueryResult queryCleanMore(List<String> pkgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pkgs}, this, changeQuickRedirect, false, 5129, new Class[]{List.class}, QueryResult.class);
        if (proxyResult.isSupported){
            return (QueryResult) proxyResult.result;
        }
        CacheQueryResult tempMemo_New = new CacheQueryResult();
        tempMemo_New.status = 3;
        tempMemo_New.results = new ArrayList<>();
        tempMemo_New.resultsByPkg = new ConcurrentHashMap<>();
        HashMap<String, List<CacheEntry>> rulesByPkg = new HashMap<>();
        CacheQueryResult localResult = null;
        long start2 = SystemClock.elapsedRealtime();
        try {
            localResult = CacheQuery.queryPackages(context, pkgs);
        } catch (Throwable e) {
            if (isDebug()) {
                Log.e("CacheScanEngine", "getCleanMoreResult queryFromLocal", e);
            }
        }
        if (isDebug()) {
            Log.i("CacheScanEngine", "getCleanMoreResult queryFromLocal time:" + (SystemClock.elapsedRealtime() - start2));
        }
        if (localResult != null && localResult.results != null && localResult.results.size() > 0) {
            tempMemo_New.results.addAll(localResult.results);
            tempMemo_New.resultsByPkg.putAll(localResult.resultsByPkg);
            tempMemo_New.timestamp = SystemClock.elapsedRealtime();
        }
        if (tempMemo_New.resultsByPkg != null) {
            if (isDebug()) {
                Log.i("CacheScanEngine", "getCleanMoreResult mPkgGroupedPathItem size:" + tempMemo_New.resultsByPkg.size() + ",daos size:" + tempMemo_New.results.size());
            }
            // rulesByPkg is empty here, so every package from the query is copied.
            Set<String> set_old = rulesByPkg.keySet();
            HashMap<String, List<CacheEntry>> new_Map = new HashMap<String, List<CacheEntry>>(tempMemo_New.resultsByPkg);
            Set<String> set_new = new_Map.keySet();
            set_new.removeAll(set_old);
            for (String item : set_new) {
                rulesByPkg.put(item, tempMemo_New.resultsByPkg.get(item));
            }
        }

        if (pkgs != null && !pkgs.isEmpty()) {
            HashMap<String, List<CacheEntry>> filtered = new HashMap<>();
            for (String s : pkgs) {
                List<CacheEntry> rules = rulesByPkg.get(s);
                if (rules != null) {
                    filtered.put(s, rules);
                }
            }
            rulesByPkg = filtered;
        }

        HashMap<String,RuleGroup> groupsByPkg = new HashMap<String, RuleGroup>();
        if (!rulesByPkg.isEmpty()) {
            for (String pkg : rulesByPkg.keySet()) {
                List<CacheEntry> rules = rulesByPkg.get(pkg);
                if (rules != null) {
                    for (CacheEntry rule : rules) {
                        if(rule.cleanFlags==3){
                            continue;
                        }
                        CacheEntry.CachePath rulePath = rule.rule;
                        String pkgKey = rulePath.path;
                        String subKey = rulePath.subPath;
                        if (TextUtils.isEmpty(pkgKey)) {
                            continue;
                        }
                        final boolean valid = rule.rule.valid;
                        if (valid) {
                            pkgKey = NameUtils.hashKey(pkgKey);
                            if (!TextUtils.isEmpty(subKey)) {
                                subKey = NameUtils.hashKey(subKey);
                            }
                        }
                        RuleGroup ruleGroup = groupsByPkg.get(pkgKey);
                        if (ruleGroup == null) {
                            ruleGroup = new RuleGroup();
                            groupsByPkg.put(pkgKey, ruleGroup);
                        }
                        if (TextUtils.isEmpty(subKey)) {
                            ruleGroup.ungroupedRules.add(rule);
                        } else {
                            Set<CacheEntry> subKeyGroup = ruleGroup.rulesBySubKey.get(subKey);
                            if (subKeyGroup == null) {
                                subKeyGroup = new HashSet<>();
                                ruleGroup.rulesBySubKey.put(subKey, subKeyGroup);
                            }
                            subKeyGroup.add(rule);
                        }

                    }
                }
            }
        }
        QueryResult res = new QueryResult();
        res.groupsByPkg = groupsByPkg;
        res.rulesByPkg = rulesByPkg;
        if (isDebug()) {
            Log.i("CacheScanEngine", "getCleanMoreResult end time:" + (SystemClock.elapsedRealtime() - start2));
        }
        return res;
    }

    private volatile boolean isDataReady = false;

    /**
     * Blocks the caller until the background query has data, for about 8 s at most: 3 s for the
     * first signal, then 1 s steps while the local or cloud step runs. waitTime counts the allowed
     * waits, not the time really spent, since a signal can end a wait early.
     */
    public void waitForDataReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5126, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if(!querying){// no query running, nothing to wait for
            return;
        }
        final String tag = "waitForDataReady";
        long waitTime = 3000l;
        synchronized (waitLock) {
            // Called while holding waitLock's monitor, as every signal() in this class is.
            waitLock.awaitSignal(3000);
        }
        if (isDebug()) {
            Log.i("CacheScanEngine", tag + ":waitTime:" + waitTime);
        }
        // waitTime goes 3000, 4000 ... 8000, so at most five extra one-second waits.
        while (localQuerying||cloudQuerying) {
            if (waitTime >= 8000L) break;
            waitTime += 1000L;
            synchronized (waitLock) {
                if (waitLock.isWaitable()) {
                    waitLock.awaitSignal(1000);
                } else {
                    break;
                }
            }
            if (isDebug()) {
                Log.i("CacheScanEngine", tag + ":waitTime:" + waitTime);
            }
        }
        // Set even on timeout. From here on the background thread stops adding to the memory
        // result, so the data the caller reads no longer grows under it.
        isDataReady = true;
    }

    public void startQuery(final List<String> pkgs) {
        if (PatchProxy.proxy(new Object[]{pkgs}, this, changeQuickRedirect, false, 5130, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        // All flags are set before the thread starts, so a waitForDataReady call made right after
        // sees querying true. Clearing isDataReady lets the new query merge results again.
        queryStartTime = SystemClock.elapsedRealtime();
        waitLock.reset();
        cloudQuerying = false;
        querying = true;
        this.localQuerying = true;
        isDataReady = false;
        if (isDebug()) {
            Log.i("CacheScanEngine", "startQuery:pkgs:" + pkgs.size());
        }
        NamedThread.applyName(new Thread(NamedThread.joinName("query-rule", "\u200bcom.scanengine.clean.files.rubbish.cache.query.engine.CompoundedQueryNew$1")) {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5120, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                if (pkgs == null || pkgs.isEmpty()) {
                    localQuerying = false;
                    querying = false;
                    synchronized (waitLock) {
                        waitLock.signal();
                    }
                    return;
                }
                boolean freshCache = CacheFilter.this.isCacheFresh();
                HashSet<String> set = new HashSet<String>(pkgs);

                CacheQueryResult tempMemo = null;
                // A fresh, non-empty memory result ends the query without any lookup.
                if (freshCache) {
                    tempMemo = getMemoryResult();
                    if (tempMemo != null && tempMemo.resultsByPkg != null && tempMemo.resultsByPkg.size() > 0) {
                        if (isDebug()) {
                            Log.i("CacheScanEngine", "from memory:pkgs:" + tempMemo.resultsByPkg.size());
                        }
                        synchronized (waitLock) {
                            waitLock.signal();
                        }
                        querying = false;
                        return;
                    }
                }
                // Not fresh: a new result replaces the stored one. Fresh but empty: the stored
                // object is reused and appended to.
                if (tempMemo == null) {
                    tempMemo = new CacheQueryResult();
                    tempMemo.status = 3;
                    tempMemo.results = new ArrayList<>();
                    tempMemo.resultsByPkg = new ConcurrentHashMap<>();
                }

                CacheQueryResult tempMemo_New = tempMemo;

                // Published before any lookup, so readers see the same object being filled in
                // place.
                synchronized (resultCache) {
                    resultCache.put(3, tempMemo_New);
                }
                long queryFromCacheStartTime = SystemClock.elapsedRealtime();
                // shared by the cache, cloud and local queries; a query that throws leaves the previous result here
                CacheQueryResult queryResult = null;
                try {
                    queryResult = CachePathQuery.queryCachePaths(context, new ArrayList<>(set));
                    if (isDebug()) {
                        Log.i("CacheScanEngine", "queryFromCache:" + (SystemClock.elapsedRealtime() - queryFromCacheStartTime));
                    }
                    // Merged only while no caller has finished waiting; the signal lets a waiting
                    // caller continue as soon as cache data is in.
                    if (queryResult != null && queryResult.results != null && queryResult.results.size() > 0 && !isDataReady) {
                        tempMemo_New.results.addAll(queryResult.results);
                        tempMemo_New.resultsByPkg.putAll(queryResult.resultsByPkg);
                        tempMemo_New.timestamp = SystemClock.elapsedRealtime();
                        if (isDebug()) {
                            Log.i("CacheScanEngine", "queryFromCache:pkgs:" + queryResult.resultsByPkg.size());
                        }
                        synchronized (waitLock) {
                            waitLock.signal();
                        }
                    }
                } catch (Throwable e) {
                    if (isDebug()) {
                        Log.e("CacheScanEngine", "queryFromCache", e);
                    }
                }
                // Cleared once the cache-path lookup ends, even when it threw.
                localQuerying = false;
                    if (isDebug()) {
                        Log.i("CacheScanEngine", "queryFromCache hasNum:" + tempMemo_New.results.size());
                    }

                //从cloud查询
                if (tempMemo_New.results.size() == 0 && !CloudRuleUpdater.getInstance().ruleUpdating) {
                        // The cloud is tried only when the cache lookup found nothing and no rule
                        // update is running.
                        cloudQuerying = true;
                        long queryCloudStartTime = SystemClock.elapsedRealtime();
                        try {
                            queryResult = queryFromCloud(pkgs);
                        } catch (Throwable e) {
                            if (isDebug()) {
                                Log.e("CacheScanEngine", "queryFromCloud", e);
                            }
                        }
                        if (isDebug()) {
                            Log.i("CacheScanEngine", "queryFromCloud:" + (SystemClock.elapsedRealtime() - queryCloudStartTime));
                        }
                        if (queryResult != null) {
                            if (queryResult.results != null && queryResult.results.size() > 0) {
                                // The hand-off below runs even when this merge is skipped, so a
                                // late cloud result still reaches DataService.
                                if (!isDataReady) {
                                    tempMemo_New.results.addAll(queryResult.results);
                                    tempMemo_New.resultsByPkg.putAll(queryResult.resultsByPkg);
                                    tempMemo_New.timestamp = SystemClock.elapsedRealtime();
                                }
                                if (isDebug()) {
                                    Log.i("CacheScanEngine", "queryFromCloud:pkgs:" + queryResult.resultsByPkg.size());
                                }
                                // Static, so it outlives this instance and keeps the latest
                                // non-empty cloud result.
                                pendingResult = queryResult;
                                Intent intent = new Intent(context, DataService.class);
                                intent.setAction("action_save_querydata");
                                intent.putExtra("from", 2);

                                try {
                                    // startService can throw, for example on newer Android
                                    // versions when the app is in the background; the failure is
                                    // ignored.
                                    context.startService(intent);
                                } catch (Exception e) {
                                    if (isDebug()) {
                                        Log.e("CacheScanEngine", "DataService: ", e);
                                    }
                                }
                            }
                        }

                    }
                // The local database comes last: only when cache and cloud gave no rules and no
                // caller has finished waiting.
                if (tempMemo_New.results.size() == 0) {
                        if (!isDataReady) {
                            //从本地数据库中查询
                            long queryLocalStartTime = SystemClock.elapsedRealtime();
                            try {
                                queryResult = CacheQuery.queryPackages(context, pkgs);
                            } catch (Throwable e) {
                                if (isDebug()) {
                                    Log.e("CacheScanEngine", "queryFromLocal", e);
                                }
                            }
                            if (isDebug()) {
                                Log.i("CacheScanEngine", "queryFromLocal:" + (SystemClock.elapsedRealtime() - queryLocalStartTime));
                            }
                            // If the local query throws, queryResult keeps its earlier value,
                            // whose rules were not merged; the size and isDataReady checks decide
                            // again.
                            if (queryResult != null && queryResult.results != null && queryResult.results.size() > 0 && !isDataReady) {
                                tempMemo_New.results.addAll(queryResult.results);
                                tempMemo_New.resultsByPkg.putAll(queryResult.resultsByPkg);
                                tempMemo_New.timestamp = SystemClock.elapsedRealtime();
                            }
                        }

                    }
                // Every path that reaches here clears the flags and wakes any waiter;
                // localQuerying is already false.
                querying = false;
                cloudQuerying = false;
                synchronized (waitLock) {
                    waitLock.signal();
                }
            }
        }, "\u200bcom.scanengine.clean.files.rubbish.cache.query.engine.CompoundedQueryNew").start();
    }

    /**
     * Queries the cloud in batches of 200 packages; returns null if any batch fails.
     */
    public CacheQueryResult queryFromCloud(List<String> packageNames) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageNames}, this, changeQuickRedirect, false, 5131, new Class[]{List.class}, CacheQueryResult.class);
        if (proxyResult.isSupported){
            return (CacheQueryResult) proxyResult.result;
        }
        // A batch is sent at every 200th package and at the last one. Example: 450 packages give
        // batches of 200, 200 and 50. An empty list sends nothing and returns null; a null list
        // throws.
        ArrayList<String> paramsList = new ArrayList<>();
        int count = 0;
        int totalSize = packageNames.size();
        int step = 200;
        CacheQueryResult result = null;
        CacheQueryResult resultMerge = null;
        for (String packageName : packageNames) {
            count++;
            paramsList.add(packageName);
            if (count % step != 0 && count != totalSize) {
                continue;
            }
            // paramsList is cleared and reused right after the call, so the callee must be done
            // with it when it returns.
            result = CachePkgSync.queryPackages(context,paramsList);
            paramsList.clear();
            if(result!=null){
                result.timestamp = SystemClock.elapsedRealtime();//update time
            }
            if (result == null) {
                resultMerge = null;
                break;
            }
            // The first batch's object becomes the merge target and is modified in place; its
            // results and pathPairs must be non-null when later batches bring any.
            if (resultMerge == null) {
                resultMerge = result;
            } else {
                if (result.results != null) {
                    resultMerge.results.addAll(result.results);
                }
                if (resultMerge.resultsByPkg != null && result.resultsByPkg!=null) {
                    resultMerge.resultsByPkg.putAll(result.resultsByPkg);
                }
                if (result.pathPairs != null) {
                    resultMerge.pathPairs.addAll(result.pathPairs);
                }
                // Ends up as the time the last batch returned.
                resultMerge.timestamp = result.timestamp;
            }
        }
        if (resultMerge != null) {
            if (isDebug()) {
                Log.i("CacheScanEngine", "getCloudQueryResult save update time");
            }
            // Only a fully successful fetch is recorded. This uses wall-clock time, unlike the
            // elapsedRealtime timestamps above, so it stays comparable across reboots.
            SpHelper.putLongPref(context, "rule_update_time_tag", System.currentTimeMillis());
        }
        return resultMerge;
    }



}

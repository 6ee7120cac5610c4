package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.lorvaria.mediation.am.db.DBLogRecord;

/**
 * <p>A store of strategies of ad positions loaded from the local database.</p>
 */
public class DbStrategyStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loads strategies for the request's placements on the DB thread and blocks the caller until
     * that task finishes or the query timeout passes. Placements that are not stored, or were
     * dropped as expired, are missing from the returned map.
     */
    public Map<String, Placement> loadStrategies(final StrategyRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 7712, new Class[]{StrategyRequest.class}, Map.class)) {
            return (Map)PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 7712, new Class[]{StrategyRequest.class}, Map.class);
        }
        DBLogRecord recordLog = new DBLogRecord();
        final long start = System.currentTimeMillis();
        // Released by the DB task once the query and the expired-row cleanup have run or failed.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Map strategies = new HashMap();
        final boolean[] closed = new boolean[1];
        if (!request.isSync()) {//同步请求，暂不输出db数据流监控
            recordLog.requestDBRecord(request);
        }
        ThreadHelper.postToDb(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7717, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7717, new Class[0], Void.TYPE);
                    return;
                }
                try {
                    StrategyPersister strategyPersister = StrategyPersister.getInstance();
                    Map<String, Placement> storedStrategies = strategyPersister.querySessions(new AdPositionSpecification(request));
                    Map<String, Placement> loaded = new HashMap<>(storedStrategies);

                    // clean expired ones from database
                    strategyPersister.deleteByPositionIds(collectExpired(loaded, request));
                    synchronized (strategies) {
                        if (!closed[0]) {
                            strategies.putAll(loaded);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    countDownLatch.countDown();
                }
            }
        });
        String digest = null;
        try {
            // Waits at most the query timeout (2000 ms). The wait ends the same way whether or not
            // the DB task finished, so the map can still be empty here.
            countDownLatch.await(CacheConfig.getQueryTimeoutMillis(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Only an interruption sets the digest. A plain timeout leaves it null and shows only
            // in the elapsed time.
            digest = e.getClass().getName();
        }
        synchronized (strategies) {
            closed[0] = true;
        }
        long end = System.currentTimeMillis();
        long consume = end - start;

        if (!request.isSync()) {//同步请求，暂不输出db数据流监控
            // Reported as timed out when the elapsed time exceeds 2000 ms, so 2150 ms is reported
            // as true.
            recordLog.responseDBRecord(request, consume, consume > CacheConfig.getQueryTimeoutMillis(), digest, strategies.size());
        }

        return strategies;
    }

    /**
     * Scans for missing or invalid entries. With forceRefresh they are removed from the map and
     * their ids are returned. Without it they stay, and the request is switched to synchronous
     * loading. Both arguments are mutated.
     */
    private List<String> collectExpired(Map<String, Placement> strategies, StrategyRequest query) {
        if (PatchProxy.isSupport(new Object[]{strategies, query}, this, changeQuickRedirect, false, 7713, new Class[]{Map.class, StrategyRequest.class}, List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[]{strategies, query}, this, changeQuickRedirect, false, 7713, new Class[]{Map.class, StrategyRequest.class}, List.class);
        }
        List<String> keys = new ArrayList<>();
        Iterator<String> iterator = strategies.keySet().iterator();
        while (iterator.hasNext()) {
            String placementId = iterator.next();
            Placement strategy = strategies.get(placementId);
            if (strategy == null || !strategy.isValid()) {
                // remove expired strategies
                if (query.forceRefresh) {
                    keys.add(placementId);
                    // Removing through the iterator keeps the key-set walk valid, where map.remove
                    // here would throw ConcurrentModificationException.
                    iterator.remove();
                } else {
                    // Enter sync loading if any of places is not ready
                    if (strategy != null) {
                        strategy.setReady(false);
                    }
                    query.setSync(true);
                }
            }
        }
        return keys;
    }
}

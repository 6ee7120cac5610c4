package com.ads.sdk;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * sdk内部缓存层
 */

public abstract class StrategyLruCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Capacity is 32 size units as measured by sizeOf. Entries beyond that are evicted in
     * least-recently-used order.
     */
    private final LruCache<String,Placement> cache = new LruCache<String, Placement>(32) {
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        protected int sizeOf(String key, Placement value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 7755, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
                return (Integer)PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 7755, new Class[]{Object.class, Object.class}, Integer.TYPE);
            }
            return calcSize(key,value);
        }

        private int calcSize(String key,Placement value){
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 7754, new Class[]{String.class, Placement.class}, Integer.TYPE)) {
                return (Integer)PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 7754, new Class[]{String.class, Placement.class}, Integer.TYPE);
            }
            return 1;
        }
    };

    /**
     * Returns one entry per requested category that is cached and not evicted. An invalid entry is
     * still returned when forceRefresh is off, and the request is then marked synchronous.
     */
    public Map<String, Placement> getStrategies(StrategyRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 7756, new Class[]{StrategyRequest.class}, Map.class)) {
            return (Map)PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 7756, new Class[]{StrategyRequest.class}, Map.class);
        }
        Map<String, Placement> map = new HashMap<>();
        for (String category : request.getCategories()) {
            Placement strategy = cache.get(category);
            if (strategy != null) {
                // remove the expired one from cache
                if (!evictIfNeeded(category, strategy, request)) {//缓存命中
                    // Writes the request's trigger and tag "1" onto the cached instance itself, so
                    // later hits carry the values of the most recent request.
                    fillMetadata(request, strategy);
                    map.put(category, strategy);
                }
            } else {
                cache.remove(category);
            }
        }
        return map;
    }

    /**
     * Caches only entries with a positive valid duration and at least one ad group. Other entries
     * are skipped, and any existing cache entry for that key is left untouched.
     */
    public void onLoaded(Map<String, Placement> strategies) {
        if (PatchProxy.isSupport(new Object[]{strategies}, this, changeQuickRedirect, false, 7757, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{strategies}, this, changeQuickRedirect, false, 7757, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        for (String s : strategies.keySet()) {
            Placement strategy = strategies.get(s);
            if (strategy != null && strategy.getValidDuration() > 0 && strategy.getAdGroups() != null && !strategy.getAdGroups().isEmpty()) {
                cache.put(s, strategy);
            }
        }
    }

    /**
     * Returns true only when the entry was removed, which happens for an invalid entry under
     * forceRefresh. An invalid entry without forceRefresh is kept, flagged ready, and the request
     * is made synchronous.
     */
    private boolean evictIfNeeded(String key, Placement strategy, StrategyRequest query) {
        if (PatchProxy.isSupport(new Object[]{key, strategy, query}, this, changeQuickRedirect, false, 7758, new Class[]{String.class, Placement.class, StrategyRequest.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{key, strategy, query}, this, changeQuickRedirect, false, 7758, new Class[]{String.class, Placement.class, StrategyRequest.class}, Boolean.TYPE);
        }
        if (!strategy.isValid()) {//缓存时效性判断
            if (query.forceRefresh) {//通过，强制刷新
                cache.remove(key);
                return true;
            } else {
                // enter sync loading if not ready
                strategy.setReady(true);
                query.setSync(true);
                return false;
            }
        }
        return false;
    }

    private void fillMetadata(StrategyRequest request, Placement strategy) {
        if (PatchProxy.isSupport(new Object[]{request, strategy}, this, changeQuickRedirect, false, 7759, new Class[]{StrategyRequest.class, Placement.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, strategy}, this, changeQuickRedirect, false, 7759, new Class[]{StrategyRequest.class, Placement.class}, Void.TYPE);
            return;
        }
        strategy.setRequestId(request.getTrigger());
        strategy.setTag("1");
    }
}

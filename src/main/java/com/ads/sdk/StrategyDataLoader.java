package com.ads.sdk;

import java.util.Map;

public class StrategyDataLoader {

    StrategyDataLoader() {
    }

    public Map<String, Placement> loadWithCloud(StrategyRequest request, LoadResult loadResult, Map<String, Placement> map) throws AdException {
        //远程加载
        CloudFetcher cloudFetcher = new CloudFetcher();
        Map<String, Placement> cloudMap = cloudFetcher.fetchFromCloud(request);
        // For sync requests, a cloud placement for the action with no group, or with group code
        // "1", forces a memory or DB reload with forceRefresh set.
        if (request.isSync() && cloudMap != null && cloudMap.size() > 0) {
            Placement placement = cloudMap.get(request.getAction());
            // The cloud map may have no entry for the action; a missing one leaves
            // placement null and triggers no reload.
            if (map != null && placement != null && (!(placement.addToGroup != null) || (placement.addToGroup.code.equals("1")))) {
                request.forceRefresh = true;
                loadFromMemoryOrDb(request, new LoadResult());
            }

        }
        // Cloud data goes into memory on the callback thread and into the DB on the DB thread, so
        // neither write is done by the time this returns.
        cacheAndPersist(cloudMap);
        if (cloudMap != null && cloudMap.size() > 0) {
            loadResult.source = "Cloud";
            return cloudMap;
        }

        // An empty cloud result falls back to whatever local map was passed in.
        return map;
    }

    public Map<String, Placement> loadFromMemoryOrDb(StrategyRequest request, LoadResult loadResult) {

        //内存加载
        MemoryCache memoryCache = new MemoryCache();
        Map<String, Placement> cacheMap = memoryCache.load(request);
        //内存加载不全
        if (cacheMap.isEmpty() || cacheMap.size() != request.getCategories().size()) {

            //DB 加载
            DbStrategyStore dbLoader = new DbStrategyStore();
            cacheMap = dbLoader.loadStrategies(request);
            loadResult.source = "DB";
            cacheInMemory(cacheMap);
        }
        return cacheMap;
    }

    private void cacheAndPersist(Map<String, Placement> cloudMap) {
        cacheInMemory(cloudMap);
        persistAsync(cloudMap);
    }

    private void persistAsync(final Map<String, Placement> map) {
        ThreadHelper.postToDb(new Runnable() {
            @Override
            public void run() {
                StrategyPersister.getInstance().insertAll(map);
            }
        });
    }

    private void cacheInMemory(final Map<String, Placement> map) {
        ThreadHelper.postToCallback(new Runnable() {
            @Override
            public void run() {
                DefaultStrategyLruCache.getInstance().onLoaded(map);
            }
        });
    }

    public LoadResult loadStrategy(StrategyRequest request) {
        LoadResult loadResult = new LoadResult();
        loadResult.data = loadFromMemoryOrDb(request, loadResult);
        return loadResult;
    }


    public class LoadResult {
        public Map<String, Placement> data;
        String source;

        /**
         * The source defaults to "RAM" and is overwritten with "DB" or "Cloud" when those sources
         * supply the data.
         */
        LoadResult() {
            source = "RAM";
        }
    }
}

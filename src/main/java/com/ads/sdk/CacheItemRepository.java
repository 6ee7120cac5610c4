package com.ads.sdk;

import androidx.sqlite.db.SimpleSQLiteQuery;

import bolts.Task;

import com.dranetix.av.lib.bean.AvInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CacheItemRepository {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AbnormalDao cacheItemDao;

    public CacheItemRepository() {
        this.cacheItemDao = AntivirusDatabaseHolder.getDatabase().abnormalDao();
    }

    /**
     * Null lists are ignored. Insert exceptions are swallowed, so a failed batch is silently
     * dropped.
     */
    public void insertItems(List<CacheItemEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 31535, new java.lang.Class[]{List.class}, java.lang.Void.TYPE).isSupported || list == null) {
            return;
        }
        try {
            this.cacheItemDao.insert(list.toArray(new CacheItemEntity[0]));
        } catch (Exception e) {
        }
    }

    public Map<String, AvInfo> queryAvInfos(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 31543, new java.lang.Class[]{List.class}, java.util.Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Null or empty input returns a new, mutable empty map, never null.
        if (list == null || list.size() <= 0) {
            return new HashMap();
        }
        ArrayList avInfos = new ArrayList();
        int size = list.size();
        // Tags are queried in chunks of 200 to keep bind arguments under SQLite's limit. When size
        // is an exact multiple of 200, the last chunk is empty; for example, 400 tags gives 3
        // chunks, the third being IN() with no placeholders, which matches nothing.
        int chunkCount = (size / 200) + 1;
        int chunkIndex = 0;
        while (chunkIndex < chunkCount) {
            int start = chunkIndex * 200;
            int end = start + 200;
            if (end > size) {
                end = size;
            }
            List<String> chunk = list.subList(start, end);
            // one bind placeholder per tag in this chunk
            StringBuilder placeholders = new StringBuilder();
            for (int j = 0; j < chunk.size(); j++) {
                if (j > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
            }
            // Ascending scan-time order means that if duplicate hashes remain, the newest row is
            // the one that ends up in the map.
            String sql = "SELECT * FROM cache WHERE package_file_tag in(" + placeholders + ") order by virus_scan_time ASC";
            List<CacheItemEntity> rows = this.cacheItemDao.query(new SimpleSQLiteQuery(sql, chunk.toArray()));
            if (rows != null && rows.size() > 0) {
                for (CacheItemEntity next : rows) {
                    avInfos.add(new AvInfo(next));
                }
            }
            chunkIndex++;
        }
        if (avInfos.size() <= 0) {
            return new HashMap();
        }
        HashMap byHash = new HashMap();
        ArrayList expiredIds = new ArrayList();
        Iterator it = avInfos.iterator();
        while (it.hasNext()) {
            AvInfo avInfo = (AvInfo) it.next();
            String fileHash = avInfo.getCachedHash();
            if (avInfo == null || avInfo.scanTime <= 0) {
                continue;
            }
            // A row is fresh when 0 < now - scanTime < config hours × 3,600,000 ms. For example,
            // with a config of 24, the limit is 86,400,000 ms. Rows dated in the future count as
            // expired as well.
            if (AvConfigReader.getLongConfig("key_cloud_cache_expired") * 60L * 60L * 1000L > System.currentTimeMillis() - avInfo.scanTime && System.currentTimeMillis() - avInfo.scanTime > 0) {
                if (avInfo.virusLevel >= 0) {
                    // Results are keyed by file hash, and only hashes that appear in the requested
                    // tag list are kept.
                    if (list.contains(fileHash)) {
                        byHash.put(avInfo.getCachedHash(), avInfo);
                    }
                }
                continue;
            }
            // Expired rows, and rows with a future scan time, are collected by their scanFlags
            // value for background deletion.
            it.remove();
            expiredIds.add(avInfo.scanFlags + "");
        }
        // Deletion runs off the calling thread, so the returned map does not wait for it and the
        // stale rows may still exist briefly.
        Task.callInBackground(new Callable<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32365, new java.lang.Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                return deleteExpired();
            }

            public Void deleteExpired() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32364, new java.lang.Class[0], java.lang.Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                if (expiredIds != null && expiredIds.size() > 0) {
                    int index = 0;
                    String[] ids = new String[expiredIds.size()];
                    Iterator it = expiredIds.iterator();
                    while (it.hasNext()) {
                        ids[index] = (String) it.next();
                        index++;
                    }
                    CacheItemRepository.this.cacheItemDao.deleteByIds(ids);
                }
                return null;
            }
        });
        return byHash;
    }
}

package com.ads.sdk;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

/**
 * Lazily created singleton holding at most one prefetched item, persisted as Base64 JSON under
 * "data" with its expiry in epoch millis under "time".
 */
public class ShortVideoCache {
    
    private static volatile ShortVideoCache instance;
    
    private SpHelper cache;
    private long expireTime;
    private FeedItemModel cachedItem;
    private boolean loading;

    private ShortVideoCache() {
        this.loading = false;
        this.expireTime = 0;
        this.cache = PrefsProvider.getPreloadPrefs();
        try {
            long time = cache.getLong("time");
            // A missing, zero or past expiry wipes the store, so stale data is never parsed.
            if (time <= 0 || System.currentTimeMillis() >= time) {
                cache.clear();
                expireTime = 0;
                return;
            }
            
            String dataStr = cache.getString("data");
            if (TextUtils.isEmpty(dataStr)) {
                return;
            }
            
            JSONObject itemJson = JsonUtils.parse(new String(Base64.decode(dataStr, Base64.DEFAULT)));
            if (itemJson == null) {
                return;
            }
            
            cachedItem = VideoApi.parseFeedItem(itemJson);
            // Set only after parsing succeeds, so a failure above leaves takeCached returning
            // null.
            expireTime = time;
            
            com.bytedance.sdk.dp.core.vod.a.a(cachedItem, getCacheDuration());
        } catch (Throwable ignored) {
            // Any failure while restoring, such as bad Base64 or JSON, wipes the store and leaves
            // nothing usable.
            cache.clear();
            expireTime = 0;
        }
    }

    public static ShortVideoCache getInstance() {
        if (instance == null) {
            synchronized (ShortVideoCache.class) {
                if (instance == null) {
                    instance = new ShortVideoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing while an unexpired item is held or a request is in flight; both callbacks clear
     * loading.
     */
    public void refresh() {
        if (cachedItem != null && expireTime > 0 && System.currentTimeMillis() < expireTime) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        
        ShortVideoApi.getInstance().requestDrawDetailAutoplay(new DataResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse response) {
                loading = false;
                if (response == null || !response.isSuccess() || response.getItems() == null || response.getItems().isEmpty()) {
                    return;
                }
                
                try {
                    // The raw JSON of the first entry is persisted while the parsed first item
                    // stays in memory, so both describe the same entry.
                    JSONObject itemJson = response.getDataArray().optJSONObject(0);
                    if (itemJson == null) {
                        return;
                    }
                    
                    cachedItem = response.getItems().get(0);
                    if (cachedItem == null) {
                        return;
                    }
                    
                    // The setting is given in minutes
                    long duration = AdSettings.getInstance().getPreloadCacheMinutes();
                    // Example: 30 minutes gives now + 1,800,000 ms.
                    expireTime = System.currentTimeMillis() + duration * 60 * 1000L;
                    cache.putString("data", Base64.encodeToString(itemJson.toString().getBytes(), Base64.DEFAULT));
                    cache.putLong("time", expireTime);
                    com.bytedance.sdk.dp.core.vod.a.a(cachedItem, ShortVideoCache.this.getCacheDuration());
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onError(int code, String message, VideoResponse response) {
                loading = false;
            }
        });
    }

    /**
     * One-shot: hands the item out once, then clears memory and store so the next refresh fetches
     * again.
     */
    public FeedItemModel takeCached() {
        if (cachedItem == null || expireTime <= 0 || System.currentTimeMillis() >= expireTime) {
            return null;
        }
        
        FeedItemModel item = cachedItem;
        cachedItem = null;
        expireTime = 0;
        cache.clear();
        return item;
    }
    
    // Picks the configured value for the current network type
    public long getCacheDuration() {
        // Network types without a case, including 2, use the default value.
        final int networkType = org.obvabex.common.net.NetworkUtils.getNetworkType(AppContext.getContext());
        switch (networkType) {
            case 0:
            default:
                return AdSettings.getInstance().getPreloadDurationDefault();
            case 1:
                return AdSettings.getInstance().getPreloadDurationType1();
            case 3:
                return AdSettings.getInstance().getPreloadDurationType3();
            case 4:
                return AdSettings.getInstance().getPreloadDurationType4();
            case 5:
                return AdSettings.getInstance().getPreloadDurationType5();
        }
    }
}

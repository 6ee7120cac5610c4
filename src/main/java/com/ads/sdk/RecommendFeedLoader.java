package com.ads.sdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 信息流加载器
 */
public class RecommendFeedLoader {

    private static AtomicInteger requestCount = new AtomicInteger(0);

    private static AtomicBoolean requesting = new AtomicBoolean(false);

    public static void loadFeed(int feedType) {
        if (feedType != 1) {
            return;
        }
        

        // At most one request runs at a time, and no more than 10 run per process life.
        if (requesting.get() || requestCount.get() > 9) {
            return;
        }

        // The count rises before the call and never drops, even when the request fails.
        requestCount.incrementAndGet();
        requesting.set(true);

        ShortVideoApi.getInstance().requestRecommendFeed(new DataResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse data) {
                requesting.set(false);
                TokenManager.getInstance().saveToken(data);
            }

            @Override
            public void onError(int code, String msg, FeedResponse errorData) {
                // Failures clear the busy flag so a later call can retry within the limit.
                requesting.set(false);
            }
        });
    }
}

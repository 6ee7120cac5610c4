package com.ads.sdk;

import java.util.List;

/**
 * Fetches the first draw (full-screen) video once the content SDK has its token, so the draw page
 * can show it at once instead of waiting for its first refresh. The item is handed out once.
 */
public class DrawPreloader {

    private static final DrawPreloader INSTANCE = new DrawPreloader();

    private FeedItemModel preloadedItem;
    private boolean loading;

    public static DrawPreloader getInstance() {
        return INSTANCE;
    }

    /** Does nothing while a load runs or an item waits to be taken. */
    public synchronized void preload() {
        if (loading || preloadedItem != null) {
            return;
        }
        loading = true;
        ShortVideoApi.getInstance().requestDrawDetailVideo(new DataResponseCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse data) {
                List<FeedItemModel> items = data != null ? data.getItems() : null;
                synchronized (DrawPreloader.this) {
                    loading = false;
                    if (items != null && !items.isEmpty()) {
                        preloadedItem = items.get(0);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, VideoResponse errorData) {
                synchronized (DrawPreloader.this) {
                    loading = false;
                }
            }
        }, RequestParams.create());
    }

    /** The preloaded item, or null; taking it clears it. */
    public synchronized FeedItemModel getPreloadedItem() {
        FeedItemModel item = preloadedItem;
        preloadedItem = null;
        return item;
    }
}

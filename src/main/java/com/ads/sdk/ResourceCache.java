package com.ads.sdk;

import android.content.Context;
import android.content.res.Resources;

public class ResourceCache {

    private static ResourceCache instance;
    private final Resources resources;
    private final Context context;

    private final DrawableCache cache;

    private ResourceCache(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.cache = DrawableCache.getInstance();

    }

    /**
     * Stores the application context, so the singleton never holds an Activity; the context passed
     * on later calls is ignored.
     */
    public static ResourceCache getInstance(Context context) {
        synchronized (ResourceCache.class) {
            if (instance == null) instance = new ResourceCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Clears the shared DrawableCache singleton, which affects every other holder of it too.
     */
    public void clearCache() {
        if (cache != null) cache.clear();
    }
}

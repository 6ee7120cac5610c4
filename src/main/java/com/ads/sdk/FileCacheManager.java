package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/** The cloud files being downloaded, by name; a FileDownloadTask leaves it when it ends. */
public final class FileCacheManager {
    public static final Object lock = new Object();
    private static final FileCacheManager INSTANCE = new FileCacheManager();

    /** Guarded by lock. */
    public final Map<String, FileDownloadTask> cache = new HashMap<>();

    private FileCacheManager() {
    }

    public static FileCacheManager getInstance() {
        return INSTANCE;
    }
}

package com.ads.sdk;

import android.content.Context;

/**
 * Implementations return a CleanTask built from the given options.
 */
public interface CleanerFactory {
    /**
     * 创建清理器
     */
    public CleanTask createCleaner(Context context, CleanOptions conf);
}

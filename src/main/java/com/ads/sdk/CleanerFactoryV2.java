package com.ads.sdk;

import android.content.Context;

/**
 * Counterpart of CleanerFactory that returns a CleanTaskV2 instead.
 */
public interface CleanerFactoryV2 {
    /**
     * 创建清理器
     */
    public CleanTaskV2 createCleanerV2(Context context, CleanOptions conf);
}

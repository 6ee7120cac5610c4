package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ordinals follow declaration order: DELAY_RETRY_NONE 0 through DELAY_RETRY_DOWNLOADED 3.
 */
public enum DelayRetryStatus {
    DELAY_RETRY_NONE,
    DELAY_RETRY_WAITING,
    DELAY_RETRY_DOWNLOADING,
    DELAY_RETRY_DOWNLOADED;

    public static ChangeQuickRedirect changeQuickRedirect;
}

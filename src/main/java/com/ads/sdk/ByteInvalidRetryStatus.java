package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ordinals follow declaration order: NONE is 0, DOWNLOADED is 3.
 */
public enum ByteInvalidRetryStatus {
    BYTE_INVALID_RETRY_STATUS_NONE,
    BYTE_INVALID_RETRY_STATUS_RESTART,
    BYTE_INVALID_RETRY_STATUS_DOWNLOADING,
    BYTE_INVALID_RETRY_STATUS_DOWNLOADED;

    public static ChangeQuickRedirect changeQuickRedirect;
}

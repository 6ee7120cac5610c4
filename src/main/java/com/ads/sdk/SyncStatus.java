package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ordinals follow declaration order: SYNC_NONE 0, SYNC_START 1, SYNC_SUCCESS 2.
 */
public enum SyncStatus {
    SYNC_NONE,
    SYNC_START,
    SYNC_SUCCESS;

    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ordinals follow declaration order: ASYNC_HANDLE_NONE is 0, ASYNC_HANDLE_DOWNLOADED is 4.
 */
public enum AsyncHandleStatus {
    ASYNC_HANDLE_NONE,
    ASYNC_HANDLE_WAITING,
    ASYNC_HANDLE_RESTART,
    ASYNC_HANDLE_DOWNLOADING,
    ASYNC_HANDLE_DOWNLOADED;

    public static ChangeQuickRedirect changeQuickRedirect;
}

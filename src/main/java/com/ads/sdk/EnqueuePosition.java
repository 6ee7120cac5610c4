package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ordinals follow declaration order: ENQUEUE_NONE 0, ENQUEUE_HEAD 1, ENQUEUE_TAIL 2.
 */
public enum EnqueuePosition {
    ENQUEUE_NONE,
    ENQUEUE_HEAD,
    ENQUEUE_TAIL;

    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ordinals follow declaration order: MAIN 0, SUB 1, NOTIFICATION 2.
 */
public enum TaskThreadType {
    MAIN,
    SUB,
    NOTIFICATION;

    public static ChangeQuickRedirect changeQuickRedirect;
}

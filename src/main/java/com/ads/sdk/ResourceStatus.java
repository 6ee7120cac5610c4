package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Reordering these constants changes their ordinal() values and comparison order.
 */
public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING;

    public static ChangeQuickRedirect changeQuickRedirect;
}

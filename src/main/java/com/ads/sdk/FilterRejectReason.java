package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 过滤结果
 */
public enum FilterRejectReason {

    /**
     * Each rejecting filter returns one of these. Codes are negative and distinct.
     */
    PRE_FILTER(-1, "pre condition filter"),
    ENTITY_CONDITION_FILTER(-2, "entity condition filter no pass"),
    ENTITY_TIME_STATUS_CONDITION_FILTER(-3, "entity time status condition filter no pass"),;

    public static ChangeQuickRedirect changeQuickRedirect;
    public final int code;
    public final String message;

    FilterRejectReason(int code, String message) {
        this.code = code;
        this.message = message;
    }

}

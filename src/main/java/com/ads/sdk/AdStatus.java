package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 广告状态
 */
public enum AdStatus {

    NONE,
    /**
     * ConditionFilter sets IMMEDIATELY when the layout check passes and CONDITION when the value
     * check passes.
     */
    IMMEDIATELY,
    CONDITION,
    TIME,
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
}

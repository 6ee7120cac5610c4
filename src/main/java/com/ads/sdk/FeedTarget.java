package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 展示可操作
 */
public enum FeedTarget {

    /**
     * Values held by a feed group's openAction and deleteAction.
     */
    NONE,
    OPEN,
    DELETE,
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
}

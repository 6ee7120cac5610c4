package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 创建native广告的元素
 */
public enum NativeAdElement {
    /**
     * Views a native ad can bind, from text fields to image and media views.
     */
    TITLE,
    TEXT,
    MAIN_IMAGE,
    ICON_IMAGE,
    CALL_TO_ACTION,
    MEDIA_VIEW;

    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * code is the RecyclerView view type. StickyAdapter matches viewType against these codes to choose
 * a card layout.
 */
public enum StickyDataType {
    DATA_TYPE_NONE(-1, "NONE"),
    DATA_TYPE_FUNCTION(0, "FUNCTION"),
    DATA_TYPE_CAMPAIGN(1, "CAMPAIGN"),
    DATA_TYPE_NEWS(2, "NEWS_FEED");

    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String name;

    /**
     * name is the text logged as the card's item type in CardShowLogger.
     */
    private StickyDataType(int code, String name) {
        this.code = code;
        this.name = name;
    }
}

package com.ads.sdk;

/**
 * 列表中的标记数据项，对应 item 类型 2
 */
public class PlaceholderItem {
    /**
     * Package-private constructor: only code in com.ads.sdk can create instances.
     */
    PlaceholderItem() {
    }
}

package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list shared by all callers; getItems hands out the live list, not a copy.
 */
public class FeedItemList {

    public static final List<FeedItem> items = new ArrayList<>();

    public static List<FeedItem> getItems() {
        return items;
    }

    /**
     * A null list leaves the current items untouched instead of clearing them.
     */
    public static void setItems(List<FeedItem> list) {
        if (list == null) {
            return;
        }
        items.clear();
        items.addAll(list);
    }

    /**
     * Appends into the caller's list, so items already in it count toward the limit; with count 0
     * or less at least one showing item is still added.
     */
    public static void fillItems(List<FeedItem> list, int count) {
        if (list == null) {
            return;
        }
        for (FeedItem item : items) {
            if (item.isShowing()) {
                list.add(item);
                if (list.size() >= count) {
                    break;
                }
            }
        }
    }

}

package com.ads.sdk;

import java.util.List;

/**
 * 过滤类
 */
public class ItemFinder<T> {


    public List<ItemFilter<T>> items;

    public ItemFinder(List<ItemFilter<T>> items) {
        this.items = items;
    }

    /**
     * Returns the first non-null result in list order, or null when nothing matches or when the
     * list or input is null.
     */
    public FilterRejectReason match(final T t) {
        if (items != null && t != null) {
            for (ItemFilter<T> item : items) {
                FilterRejectReason result = item.filter(t);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

}

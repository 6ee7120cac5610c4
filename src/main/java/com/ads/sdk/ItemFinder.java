package com.ads.sdk;

import java.util.List;

/**
 * 过滤类
 */
public class ItemFinder<T> {


    public List<Filter<T>> items;

    public ItemFinder(List<Filter<T>> items) {
        this.items = items;
    }

    /**
     * Returns the first non-null result in list order, or null when nothing matches or when the
     * list or input is null.
     */
    public FilterResult match(final T t) {
        if (items != null && t != null) {
            for (Filter<T> item : items) {
                FilterResult result = item.filter(t);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs filters in list order and stops at the first rejection. The order decides which result is
 * reported and whether later filters run at all.
 */
public class FilterChain<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ItemFilter<T>> filters;

    public FilterChain(List<ItemFilter<T>> filters) {
        this.filters = filters;
    }

    public FilterRejectReason check(T t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8808, new Class[]{Object.class}, FilterRejectReason.class);
        if (proxyResult.isSupported) {
            return (FilterRejectReason) proxyResult.result;
        }
        // A null list or a null item passes with null.
        if (filters != null && t != null) {
            for (ItemFilter<T> f : filters) {
                FilterRejectReason result = f.filter(t);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /** Appends the filters after those the chain holds; a list given twice runs twice. */
    public void addFilters(List<ItemFilter<T>> more) {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        filters.addAll(more);
    }

    public void setFilters(List<ItemFilter<T>> filters) {
        this.filters = filters;
    }
}

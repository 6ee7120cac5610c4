package com.ads.sdk;

/**
 * Returns null to let an item pass, or the reason it is rejected.
 */
public interface ItemFilter<T> {

    /**
     * 过滤器
     */
    FilterRejectReason filter(T t);

}

package com.ads.sdk;

/**
 * 可以获取数量的接口。
 */
public interface CountProvider {
    /**
     * Number of items this provider holds.
     */
    int getCount();
}

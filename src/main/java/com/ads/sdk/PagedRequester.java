package com.ads.sdk;

/**
 * T is the kind of listener that receives the result of each paged call.
 */
public interface PagedRequester<T extends BaseListener> {

    void fetchCoinLogs(int page, int size, T listener);

    void fetchWithdrawInfo(int page, int size, T listener);
}

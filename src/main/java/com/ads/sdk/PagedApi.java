package com.ads.sdk;

public interface PagedApi {

    /**
     * The callback receives the parsed page of coin records.
     */
    void fetchCoinLogs(int page, int size, ResultCallback<RecordListResponse> callback);

    void fetchWithdrawInfo(int page, int size, ResultCallback<LevelListResponse> callback);
}

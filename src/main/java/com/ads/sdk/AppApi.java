package com.ads.sdk;

public interface AppApi {

    /**
     * Name-based queries take RequestListener, while id-based queries take ResultCallback.
     */
    void queryDetailByName(String taskId, String secret, RequestListener<RewardResult> callback);

    void queryItemsByName(String taskId, RequestListener<TaskStatus> callback);

    void queryDetail(int taskId, String secret, RequestListener<RewardResult> callback);

    void queryItems(int taskId, RequestListener<TaskStatus> callback);

    void queryOrders(int taskId, RequestListener<BalanceResponse> callback);

    void queryList(RequestListener<TaskListResponse> callback);

    /**
     * ids is varargs, so an empty call is allowed.
     */
    void queryWithIds(RequestListener<TaskConfig> callback, int... ids);

    void cancelDetail(int taskId, RequestListener<RewardResult> callback);
}

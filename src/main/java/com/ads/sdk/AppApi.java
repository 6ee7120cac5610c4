package com.ads.sdk;

public interface AppApi {

    /**
     * Name-based queries take RequestListener, while id-based queries take ResultCallback.
     */
    void queryDetailByName(String taskId, String secret, BaseListener<RewardResult> callback);

    void queryItemsByName(String taskId, BaseListener<TaskStatus> callback);

    void queryDetail(int taskId, String secret, ResultCallback<RewardResult> callback);

    void queryItems(int taskId, ResultCallback<TaskStatus> callback);

    void queryOrders(int taskId, BaseListener<BalanceResponse> callback);

    void queryList(ResultCallback<TaskListResponse> callback);

    /**
     * ids is varargs, so an empty call is allowed.
     */
    void queryWithIds(ResultCallback<TaskStatusResponse> callback, int... ids);

    void cancelDetail(int taskId, ResultCallback<RewardResult> callback);
}

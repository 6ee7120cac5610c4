package com.ads.sdk;

public interface AppApi {

    /**
     * Name-based queries take RequestListener, while id-based queries take ResultCallback.
     */
    void queryDetailByName(String taskId, String secret, Listener3<RewardResult> callback);

    void queryItemsByName(String taskId, Listener3<TaskStatus> callback);

    void queryDetail(int taskId, String secret, Listener3<RewardResult> callback);

    void queryItems(int taskId, Listener3<TaskStatus> callback);

    void queryOrders(int taskId, Listener3<BalanceResponse> callback);

    void queryList(Listener3<TaskListResponse> callback);

    /**
     * ids is varargs, so an empty call is allowed.
     */
    void queryWithIds(Listener3<TaskConfig> callback, int... ids);

    void cancelDetail(int taskId, Listener3<RewardResult> callback);
}

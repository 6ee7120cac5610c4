package com.ads.sdk;

public interface SimpleRequester {

    /**
     * The key variants take an extra key along with the name or id.
     */
    void requestByNameAndKey(String name, String key, BaseListener listener);

    void requestByName(String name, BaseListener listener);

    void requestPageWithKey(int taskId, String secret, BaseListener listener);

    void requestPage(int taskId, BaseListener listener);

    void requestAll(BaseListener listener);

    /**
     * ids is varargs, so calling it with no ids passes an empty array.
     */
    void requestWithIds(BaseListener listener, int... ids);

    void cancelRequest(int taskId, BaseListener listener);

    void refreshRequest(int taskId, BaseListener listener);
}

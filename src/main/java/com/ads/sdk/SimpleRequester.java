package com.ads.sdk;

public interface SimpleRequester {

    /**
     * The key variants take an extra key along with the name or id.
     */
    void requestByNameAndKey(String name, String key, RequestListener listener);

    void requestByName(String name, RequestListener listener);

    void requestPageWithKey(int taskId, String secret, RequestListener listener);

    void requestPage(int taskId, RequestListener listener);

    void requestAll(RequestListener listener);

    /**
     * ids is varargs, so calling it with no ids passes an empty array.
     */
    void getBatchTaskStatus(RequestListener listener, int... ids);

    void cancelRequest(int taskId, RequestListener listener);

    void refreshRequest(int taskId, RequestListener listener);
}

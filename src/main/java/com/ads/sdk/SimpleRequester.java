package com.ads.sdk;

public interface SimpleRequester {

    /**
     * The key variants take an extra key along with the name or id.
     */
    void requestByNameAndKey(String name, String key, Listener3 listener);

    void requestByName(String name, Listener3 listener);

    void requestPageWithKey(int taskId, String secret, Listener3 listener);

    void requestPage(int taskId, Listener3 listener);

    void requestAll(Listener3 listener);

    /**
     * ids is varargs, so calling it with no ids passes an empty array.
     */
    void getBatchTaskStatus(Listener3 listener, int... ids);

    void cancelRequest(int taskId, Listener3 listener);

    void refreshRequest(int taskId, Listener3 listener);
}

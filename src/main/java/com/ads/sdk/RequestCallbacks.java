package com.ads.sdk;

public class RequestCallbacks<T> {

    public interface ErrorListener {

        void onError(RequestException error);

    }

}

package com.ads.sdk;

public class Callbacks2<T> {

    public interface ErrorListener {

        void onError(RequestException error);

    }

}

package com.ads.sdk;

public interface SignApi {

    /**
     * Each sign operation delivers its result to the listener passed in.
     */
    void getSignList(RequestListener listener);

    void doSign(RequestListener listener);

    void signDoublePromotion(RequestListener listener);

}

package com.ads.sdk;

public interface SignApi {

    /**
     * Each sign operation delivers its result to the listener passed in.
     */
    void getSignList(BaseListener listener);

    void doSign(BaseListener listener);

    void signDoublePromotion(BaseListener listener);

}

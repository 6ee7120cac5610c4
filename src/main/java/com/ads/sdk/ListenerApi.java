package com.ads.sdk;

public interface ListenerApi {

    /**
     * Typed-callback form of the sign operations.
     */
    void getSignList(ResultCallback<SignInStatusResponse> callback);

    void doSign(ResultCallback<AwardResponse> callback);

    void signDoublePromotion(ResultCallback<AwardResponse> callback);
}

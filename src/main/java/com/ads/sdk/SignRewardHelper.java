package com.ads.sdk;

/** The doubling of a sign-in award from its dialog. */
public final class SignRewardHelper {

    private SignRewardHelper() {
    }

    /** Told once the doubled award has been fetched and shown. */
    public interface DoubleRewardListener {
        void onDoubleReward();
    }
}

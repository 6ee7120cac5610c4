package com.ads.sdk;

public interface RewardApi {

    void load(RewardDialogType position, Callback2 callback);

    void reload(RewardDialogType position, Callback2 callback);

    interface Callback2 {
        void onComplete();
    }
}

/*
 * Contract for showing a rewarded ad for a dialog position and signalling completion through
 * Callback.
 */
package com.ads.sdk;

public interface RewardApi {

    void load(RewardDialogType position, Callback callback);

    void reload(RewardDialogType position, Callback callback);

    interface Callback {
        void onComplete();
    }
}

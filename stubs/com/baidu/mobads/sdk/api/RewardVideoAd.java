// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: a video ad. With no ad server, load()
// answers no fill through the listener's onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        listener.onAdFailed("no ad fill for " + adPlaceId);
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show() {
    }
}

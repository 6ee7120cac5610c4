// Stand-in for the Kuaishou ad SDK (com.kwad), which no registry serves: the ad loader. With no ad
// server, each load answers no fill through the listener's onError.
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {
    /** The code and message of a load that got no ad. */
    public static final int ERROR_NO_FILL = 40003;
    public static final String MSG_NO_FILL = "no ad fill";

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    /** A content page with no content: its fragment shows nothing. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    public KsContentPage loadContentAllianceAd(KsScene scene) {
        return new KsContentPage();
    }
}

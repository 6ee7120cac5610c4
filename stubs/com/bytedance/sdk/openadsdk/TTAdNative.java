// Stand-in for the Pangle open ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the ad loader. With no ad
// server, each load answers no fill through the listener's onError.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    /** The code and message of a load that got no ad. */
    public static final int ERROR_NO_FILL = 20001;
    public static final String MSG_NO_FILL = "no ad fill";

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
    }
}

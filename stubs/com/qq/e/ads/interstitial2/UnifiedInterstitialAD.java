// Stand-in for the Tencent GDT union ad SDK (com.qq.e), which no registry serves: an interstitial ad. No ad server is
// reached: a load answers no fill through the listener's onNoAD.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /** The code of a load that got no ad. */
    public static final int ERROR_NO_FILL = 5004;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int videoPlayPolicy;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void setVideoPlayPolicy(int policy) {
        this.videoPlayPolicy = policy;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        this.mediaListener = listener;
    }

    public void loadFullScreenAD() {
        listener.onNoAD(new AdError(ERROR_NO_FILL, "no ad fill for " + posId));
    }

    public void loadAD() {
        loadFullScreenAD();
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showFullScreenAD(Activity activity) {
    }

    public int getAdPatternType() {
        return 0;
    }

    public int getECPMLevel() {
        return 0;
    }

    public void close() {
    }

    public void destroy() {
    }
}

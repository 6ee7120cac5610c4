package org.lorvaria.mediation.openapi;

import android.content.Context;

import com.ads.sdk.AdContainer;
import com.ads.sdk.AdDisplayListener;
import com.ads.sdk.RewardAdLoader;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.core.base.AdStateCallback;

/**
 * A reward video ad of one ad position as the app sees it. It loads through the mediation
 * engine's reward loader, which hands the container of the ad that filled to setAdContainer and
 * this object to the load listener; the app then shows it full screen and hears its events.
 */
public class RewardAd extends AdResult {
    private final RewardAdLoader loader;
    private AdContainer ad;
    private AdDisplayListener eventListener;
    private boolean shown;
    private boolean destroyed;

    public RewardAd(Context context, String unitId, String strategy, AdOptions options) {
        this.loader = new RewardAdLoader(context, unitId, strategy, options);
        this.loader.setRewardAd(this);
    }

    public void setAdListener(AdStateCallback listener) {
        loader.setListener(listener);
    }

    /** The container of the ad that filled, handed over by the loader. */
    public void setAdContainer(AdContainer container) {
        this.ad = container;
        this.shown = false;
        if (eventListener != null) {
            container.setAdDisplayListener(eventListener);
        }
    }

    /** Hears the shown ad: shown, clicked, closed, and the reward. */
    public void setEventListener(AdDisplayListener listener) {
        this.eventListener = listener;
        if (ad != null) {
            ad.setAdDisplayListener(listener);
        }
    }

    public void load() {
        if (!destroyed) {
            loader.load();
        }
    }

    public boolean isAdLoaded() {
        return !destroyed && ad != null && ad.isAdLoaded();
    }

    /** Shows the loaded ad once; does nothing when none is loaded. */
    public void show() {
        if (destroyed || ad == null || shown) {
            return;
        }
        shown = true;
        ad.show(null);
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        loader.destroy();
        if (ad != null) {
            ad.destroy();
        }
    }
}

package org.lorvaria.mediation.openapi;

import android.content.Context;
import android.view.ViewGroup;

import com.ads.sdk.RewardAd;
import com.ads.sdk.SplashAdLoader;
import com.ads.sdk.SplashEventListener;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;

/**
 * A splash (open-screen) ad of one ad position as the app sees it. It loads through the mediation
 * engine's splash loader, which hands the full-screen ad that filled to setAd and this object to
 * the load listener; the app then shows it in its splash container.
 */
public class SplashAd extends AdResult {
    private final SplashAdLoader loader;
    private RewardAd ad;
    private boolean destroyed;

    public SplashAd(Context context, String unitId, String strategy, AdRequestConfig config) {
        this.loader = new SplashAdLoader(context, unitId, strategy, config);
        this.loader.setSplashAd(this);
    }

    public void setLoadListener(AdStateCallback listener) {
        loader.setListener(listener);
    }

    /** The full-screen ad that filled, handed over by the loader. */
    public void setAd(RewardAd ad) {
        this.ad = ad;
    }

    public void load() {
        if (!destroyed) {
            loader.load();
        }
    }

    /** Stops a running load; the listener hears nothing more. */
    public void cancel() {
        loader.destroy();
    }

    /** Shows the ad in the container. */
    public void show(ViewGroup container) {
        if (!destroyed && ad != null) {
            ad.show(container);
        }
    }

    /** Hears the shown ad: shown, clicked, skipped, finished. */
    public void setEventListener(SplashEventListener listener) {
        if (ad != null) {
            ad.setEventListener(listener);
        }
    }

    /** The app's ad position id. */
    public String getUnitId() {
        return ad == null ? "" : ad.getUnitId();
    }

    /** The network that filled. */
    public String getAdSource() {
        return ad == null ? "" : ad.sourceTag;
    }

    public String getAdType() {
        return ad == null ? "" : ad.sourceTypeTag;
    }

    /** The id the network knows the ad position by. */
    public String getPlacementId() {
        return ad == null || ad.mBaseAdParameter == null ? "" : ad.mBaseAdParameter.placementId;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        cancel();
        if (ad != null) {
            ad.destroy();
        }
    }
}

package org.lorvaria.mediation.openapi;

import android.content.Context;

import org.lorvaria.mediation.core.base.AdStateCallback;

/**
 * The public loader of native ads for one ad position: it hands the position id, the default
 * strategy and the request config to the mediation engine's native loader, which asks the
 * strategy's ad sources in turn, and reports to the listener: notifyState with the ad that filled,
 * succeed for each source asked, fail when none filled. After destroy it reports nothing more.
 */
public class NativeAdLoader {
    private final com.ads.sdk.NativeAdLoader loader;
    private boolean destroyed;

    public NativeAdLoader(Context context, String positionId, String strategy, AdRequestConfig config) {
        this.loader = new com.ads.sdk.NativeAdLoader(context, positionId, strategy, config);
    }

    public void setAdListener(AdStateCallback<MediationNativeAd> listener) {
        loader.setListener(listener);
    }

    /** Starts a load unless this loader was destroyed. */
    public void load() {
        if (!destroyed) {
            loader.load();
        }
    }

    public boolean isLoading() {
        return !destroyed && loader.isLoading();
    }

    /** True until destroy. */
    public boolean isActive() {
        return !destroyed;
    }

    /** Drops the listener and cancels a running load. */
    public void destroy() {
        destroyed = true;
        loader.destroy();
    }
}

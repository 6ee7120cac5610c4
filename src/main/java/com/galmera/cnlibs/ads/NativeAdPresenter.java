package com.galmera.cnlibs.ads;

import com.ads.sdk.AdInteractionListener;

/**
 * Attaches the click, impression and dismiss listener and the view binder to the native ad.
 */
public class NativeAdPresenter extends AbstractAdBuilder {
    private org.lorvaria.mediation.openapi.MediationNativeAd nativeAd;

    public NativeAdPresenter(AdDisplay ad, org.lorvaria.mediation.openapi.MediationNativeAd nativeAd) {
        super(ad);
        this.nativeAd = nativeAd;
    }

    @Override
    public void bindListener(AdActionListener listener) {
        // When the global instance reports unavailable, neither the listener nor the view binder
        // is attached.
        if (!isAdAvailable()) {
            return;
        }
        nativeAd.setInteractionListener(new AdInteractionListener() {

            @Override
            public void onAdClosed() {
                listener.onAdGone(ad);
            }

            @Override
            public void onAdImpressed() {
                listener.onAdImpressed(ad);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(ad);
            }
        });
        // Built from fields inherited from AbstractAdBuilder, so they must be set before
        // bindListener runs.
        // The fields hold the view ids set through AdViewBinder (width: title, height: text,
        // timeout: icon, delay: call to action, maxCount: main image, priority: ad choices).
        org.lorvaria.mediation.openapi.NativeViewBinder viewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(container)
                .titleId(width).iconImageId(timeout).textId(height).callToActionId(delay).mainImageId(maxCount).adChoiceViewGroupId(priority).build();
        nativeAd.prepare(viewBinder);
    }

    public boolean isAdAvailable() {
        // With no global instance present the ad is treated as available.
        if (org.lorvaria.mediation.openapi.HulkSdk.getOptions() != null) {
            return org.lorvaria.mediation.openapi.HulkSdk.getOptions().isAllowed();
        }
        return true;
    }
}

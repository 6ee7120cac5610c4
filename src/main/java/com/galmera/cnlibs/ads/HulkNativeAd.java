package com.galmera.cnlibs.ads;

import android.view.View;

import com.ads.sdk.AdMediaType;

/**
 * Adapts the mediation native ad to AbstractAd; most getters forward directly to the wrapped ad.
 */
public class HulkNativeAd extends AbstractAd {

    private final org.lorvaria.mediation.openapi.MediationNativeAd ad;

    public HulkNativeAd(org.lorvaria.mediation.openapi.MediationNativeAd ad, AdRequestConfig config) {
        super(ad.getSourceType(), ad.getPlacementId(), ad.getAdUnitId(), config);
        this.ad = ad;
    }

    @Override
    public AbstractAdBuilder createBuilder() {
        return new NativeAdPresenter(this, ad);
    }

    @Override
    public void onRelease() {
        ad.destroy();
    }

    @Override
    public boolean isBlocked() {
        return ad.isExpired();
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getText();
    }

    @Override
    public String getContent() {
        return ad.getCallToAction();
    }

    @Override
    public String getImageUrl() {
        return ad.getImageUrl();
    }

    @Override
    public boolean isEnabled() {
        // Only the video ad type counts as enabled.
        if (ad.getAdCategory() == AdMediaType.AD_TYPE_VIDEO) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getIconUrl() {
        return ad.getIconImageUrl();
    }

    @Override
    public String getAdSource() {
        return ad.getSourceTag();
    }

    @Override
    public String getAdChoicesUrl() {
        // Returns the same value passed to the super constructor as its second argument.
        return ad.getPlacementId();
    }

    @Override
    public void unbindView() {
        // Passing null detaches the ad from any bound view.
        ad.clear((View) null);
    }
}

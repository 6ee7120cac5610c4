package org.lorvaria.mediation.openapi;

import android.content.Context;
import android.view.View;

import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.AdMediaType;
import com.ads.sdk.NativeAdPrepareParams;
import com.ads.sdk.OpenType;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.core.base.BaseAdParameter;

/**
 * A loaded native or banner ad as the app sees it: the ad's texts and images, binding it to a
 * layout, its interaction listener and its life cycle. It wraps the network adapter's ad
 * (com.ads.sdk.AdapterNativeAd), which the mediation loader hands over.
 */
public class MediationNativeAd extends AdResult {
    private final Context context;
    private final com.ads.sdk.AdapterNativeAd ad;
    private boolean shown;
    private boolean destroyed;

    public MediationNativeAd(Context context, com.ads.sdk.AdapterNativeAd ad) {
        this.context = context;
        this.ad = ad;
    }

    public String getTitle() {
        return ad.getTitle();
    }

    public String getText() {
        return ad.getText();
    }

    public String getCallToAction() {
        return ad.getCallToAction();
    }

    public String getIconImageUrl() {
        return ad.getIconImageUrl();
    }

    public String getImageUrl() {
        return ad.getMainImageUrl();
    }

    /** True for a native layout, false for a banner that fills its container. */
    public boolean isNative() {
        return ad.isNative();
    }

    public boolean isBanner() {
        return ad.isBanner();
    }

    public String getSourceTag() {
        return ad.sourceTag;
    }

    /** The id the ad was requested under; empty when the ad carries no request parameter. */
    public String getAdUnitId() {
        return ad.mBaseAdParameter == null ? "" : ad.mBaseAdParameter.placementId;
    }

    /** The id the network knows the ad position by. */
    public String getAdPid() {
        return ad.mBaseAdParameter == null ? "" : ad.mBaseAdParameter.placementId;
    }

    /** The network that filled. */
    public String getAdName() {
        return ad.sourceTag;
    }

    public String getAdExtraAlias() {
        return ad.sourceTypeTag;
    }

    public String getAdExtraInfo() {
        return ad.mBaseAdParameter == null ? "" : ad.mBaseAdParameter.extraInfo;
    }

    public String getSourceType() {
        return ad.sourceTypeTag;
    }

    /** What a click on the ad does: download, dial, open a browser or other. */
    public OpenType getInteractionType() {
        return ad.getAdAction();
    }

    public String getPlacementId() {
        return ad.getPlacementId();
    }

    /** Whether the ad shows an image or a video. */
    public AdMediaType getAdCategory() {
        return ad.getAdCategory();
    }

    /** Detaches the ad from the view it was bound to (null: from any view). */
    public void clear(View view) {
        ad.clear(view);
    }

    public boolean isExpired() {
        return ad.isExpired();
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setInteractionListener(AdInteractionListener listener) {
        ad.setmNativeEventListener(listener);
    }

    /** Shows the ad in the views the binder names; a destroyed ad shows nothing. */
    public void prepare(NativeViewBinder binder) {
        if (destroyed || binder == null) {
            return;
        }
        NativeAdPrepareParams params = NativeAdPrepareParams.create(binder.container, binder);
        ad.prepare(params, params.getViews());
        shown = true;
    }

    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            ad.destroy();
        }
    }
}

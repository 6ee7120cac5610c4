package com.norvolix.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvolix.core.ui.R;

import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * The native ad card of the coin dialogs: setNativeAd shows the ad's image, icon, title, text and
 * call to action in the card's own layout (ares_native_ad_view), replacing any ad shown before.
 */
public class AresNativeAdView extends FrameLayout {

    public AresNativeAdView(Context context) {
        super(context);
    }

    public AresNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(MediationNativeAd nativeAd) {
        removeAllViews();
        if (nativeAd == null) {
            return;
        }
        ViewGroup card = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ares_native_ad_view, this, false);
        addView(card);
        nativeAd.prepare(new NativeViewBinder.NativeViewBinderBuilder(card)
                .titleId(R.id.ares_ad_title)
                .textId(R.id.ares_ad_text)
                .iconImageId(R.id.ares_ad_icon)
                .mainImageId(R.id.ares_ad_image)
                .callToActionId(R.id.ares_ad_cta)
                .build());
    }
}

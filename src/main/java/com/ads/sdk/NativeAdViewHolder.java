package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a mediated native ad into a list card and forwards its clicks and closes.
 */
public class NativeAdViewHolder extends ListCardHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdHolder adData;
    private final ImageView closeView;
    private final FrameLayout rootView;

    public NativeAdViewHolder(Context context, View view) {
        super(context, view);
        this.rootView = (FrameLayout) view.findViewById(com.kwad.sdk.R.id.root);
        this.closeView = (ImageView) view.findViewById(com.dranetix.av.R.id.ad_close);
        ImageView imageView = this.closeView;
        if (imageView != null) {
            // Shown (0) or gone (8) by the dislike switch, as in the other ad holders.
            imageView.setVisibility(GridSpanConfig.getSpanCount());
        }
    }

    @Override
    public void bind(CountProvider countProvider) {
        if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 40641, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(countProvider);
        // The bound item must be an AdHolder; any other CountProvider makes this cast throw
        // ClassCastException.
        this.adData = (AdHolder) countProvider;
        bindAdView(this.adData.adData);
    }

    private void bindAdView(final org.lorvaria.mediation.openapi.MediationNativeAd nativeAd2) {
        if (PatchProxy.proxy(new Object[]{nativeAd2}, this, changeQuickRedirect, false, 40642, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ad's title, summary, logo, banner, action, source and close view IDs are all mapped
        // inside rootView before the listener is attached.
        nativeAd2.prepare(new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(this.rootView).titleId(R.id.title).textId(com.miletix.filesgo.R.id.summary).iconImageId(com.miletix.filesgo.R.id.logo).mainImageId(com.miletix.filesgo.R.id.banner).callToActionId(com.peltevio.push.R.id.action).adChoiceViewGroupId(com.miletix.filesgo.R.id.ads_source).dislikeId(com.dranetix.av.R.id.ad_close).build());
        nativeAd2.setInteractionListener(new AdInteractionListener() {

            @Override
            public void onAdImpressed() {
            }

            @Override
            public void onAdClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40637, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The click is posted on the default EventBus, wrapped in an ItemHolder around the
                // current ad data.
                EventBus.getDefault().post(new ItemHolder(NativeAdViewHolder.this.adData));
            }

            @Override
            public void onAdClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40638, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The list is notified before the ad is destroyed.
                if (NativeAdViewHolder.this.listener != null) {
                    NativeAdViewHolder.this.listener.onRemove();
                }
                org.lorvaria.mediation.openapi.MediationNativeAd ad = nativeAd2;
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }
}

package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.openapi.NativeAdContainer;

/**
 * 原生/横幅广告ViewHolder
 */
public class AdViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    private final ViewGroup nativeViewContainer;
    private final ImageView dislikeButton;
    private final NativeAdContainer adContainer;
    private final FrameLayout bannerContainer;

    /**
     * The item most recently bound; bindAd copies it for the close callback.
     */
    private NotificationAdItem data;
    private org.lorvaria.mediation.openapi.MediationNativeAd nativeAd;

    public AdViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        nativeViewContainer = itemView.findViewById(com.dranetix.av.R.id.native_view_rl);
        dislikeButton = itemView.findViewById(com.syvidor.applock.R.id.img_native_dislike);
        adContainer = itemView.findViewById(com.albeno.wifi.R.id.native_ad_container);
        bannerContainer = itemView.findViewById(com.syvidor.applock.R.id.banner_container);

        if (dislikeButton != null) {
            dislikeButton.setVisibility(GridSpanConfig.getSpanCount());
        }
    }

    /**
     * Skips null items and items without a native ad, so this ViewHolder keeps whatever it showed
     * before.
     */
    @Override
    public void bind(Object item) {
        if (PatchProxy.proxy(new Object[]{item},this,changeQuickRedirect,false,38618,new Class[]{Object.class},Void.TYPE).isSupported){
            return;
        }
        if (item == null) {
            return;
        }

        // The cast throws ClassCastException for anything other than NotificationAdItem.
        data = (NotificationAdItem) item;
        if (data.nativeAd == null) {
            return;
        }
        nativeAd = data.nativeAd;

        bindAd(nativeAd);
    }

    private void bindAd(org.lorvaria.mediation.openapi.MediationNativeAd ad) {
        if (PatchProxy.proxy(new Object[]{ad},this,changeQuickRedirect,false,38619,new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class},Void.TYPE).isSupported){
            return;
        }
        org.lorvaria.mediation.openapi.NativeViewBinder viewBinder;
        // ad.isNative() picks the layout. When true, the native container is shown with views bound by
        // id. Otherwise the banner container is cleared and shown.
        if (ad.isNative()) {
            adContainer.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.GONE);
            viewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(adContainer)
                    .titleId(com.syvidor.applock.R.id.tv_native_ad_title).textId(com.syvidor.applock.R.id.tv_native_ad_desc)
                    .iconImageId(com.syvidor.applock.R.id.iv_native_icon).mainImageId(com.syvidor.applock.R.id.iv_native_image)
                    .callToActionId(com.syvidor.applock.R.id.btn_native_creative).adSourceId(com.lib.notification.R.id.ad_from_source)
                    .closeId(com.syvidor.applock.R.id.img_native_dislike).build();
        } else {
            adContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
            // Views left in a recycled banner container are removed before the new ad is bound.
            bannerContainer.removeAllViews();
            viewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(bannerContainer)
                    .adSourceId(com.syvidor.applock.R.id.banner_container).build();
        }

        // These values are captured once at bind time, and every impression and click report for
        // this ad reuses them.
        String title = ad.getAdUnitId();
        String description = ad.getSourceTag();
        String callToAction = ad.getPlacementId();
        String sourceLogo = ad.getSourceType();

        // The view binder is attached before the listener.
        ad.prepare(viewBinder);
        final NotificationAdItem boundData = data;

        ad.setInteractionListener(new AdInteractionListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdImpressed() {
                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,38608,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                AdEventReporter.report(319, ad, "ad_impression", title, description, sourceLogo, callToAction);
            }

            @Override
            public void onAdClicked() {
                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,38609,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                AdEventReporter.report(319, ad, "ad_click", title, description, sourceLogo, callToAction);
            }

            @Override
            public void onAdClosed() {
                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,38610,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                // The dismiss callback runs before ad.destroy() on the closed ad.
                if (boundData.callback != null) {
                    boundData.callback.onDismiss();
                }
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }

    /**
     * 广告回调接口
     */
    public interface AdCallback {
        void onDismiss();
    }
}

package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.ViewGroup;

import com.ads.view.AdOverlayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;

public final class InterstitialAdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final InterstitialAdHelper INSTANCE = new InterstitialAdHelper();

    private InterstitialAdHelper() {
    }

    /**
     * Returns true only when an ad was found, the caller had not canceled, and the show listener
     * was attached. Before anything else, callback.onResult tells the caller whether to go back to
     * the previous page.
     */
    public static final boolean showInterstitial(Context ctx, AdCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx, callback}, null, changeQuickRedirect, true, 45687, new Class[]{Context.class, AdCallback.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        AdOverlayManager adManager = AdOverlayManager.getInstance();
        InterstitialAd interstitialAd = adManager.pollInterstitialAd(700);
        // No ad is ready, so the caller is told to return to the previous page at once.
        if (interstitialAd == null) {
            callback.onResult(true);
            return false;
        }
        callback.onResult(false);
        // The caller may cancel inside onResult. Checking afterwards means no ad view is built for
        // a canceled caller.
        if (callback.isCanceled()) {
            return false;
        }
        // Uses the same 700 as the poll above, so keep the two values in step.
        ViewGroup view = AdViewHelper.createAdView(700, interstitialAd.getNativeAd(), ctx.getApplicationContext());
        AdViewBinder adMobBinder = new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder(view)
                .titleId(com.albeno.wifi.R.id.big_ads_app_name)
                .textId(com.albeno.wifi.R.id.big_ads_desc)
                .iconImageId(com.albeno.wifi.R.id.big_ads_icon)
                .mainImageId(com.albeno.wifi.R.id.big_ads_img)
                .callToActionId(com.albeno.wifi.R.id.big_ads_btn)
                .adSourceId(com.albeno.wifi.R.id.resule_ads_source)
                .closeId(com.albeno.wifi.R.id.result_ads_close)
                .build();
        Intrinsics.checkExpressionValueIsNotNull(adMobBinder, "InterViewBinder.Builder(…\n                .build()");

        interstitialAd.setBackgroundColor(com.fennevel.master.R.color.color_main);
        interstitialAd.bindView(adMobBinder);
        interstitialAd.setAdData(new AdData() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdShown() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45686, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Once the ad is on screen, the caller leaves its page and the ad is handed back
                // to the overlay manager.
                callback.onBackPressed();
                AdOverlayManager.getInstance().releaseInterstitialAd(interstitialAd);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {

            }
        });
        // The caller gets a delay of 300 through onDelay before true is returned.
        callback.onDelay(300);
        return true;
    }

    public interface AdCallback {
        void onDelay(long delay);

        void onResult(boolean enterPreviousPage);

        boolean isCanceled();

        void onBackPressed();
    }
}

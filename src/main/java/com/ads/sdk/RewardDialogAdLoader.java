package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.openapi.InterstitialAd;
import org.lorvaria.mediation.openapi.InterstitialAdConfig;
import org.lorvaria.mediation.openapi.AdOptions;
import org.lorvaria.mediation.openapi.RewardAd;

/**
 * Single-instance enum. All loaders are static and return null when either identifier is empty.
 */
public enum RewardDialogAdLoader {
    INSTANCE;

    private NativeAdFactory adFactory;
    public static ChangeQuickRedirect changeQuickRedirect;

    private RewardDialogAdLoader() {
        this.adFactory = new NativeAdFactory();

    }

    /**
     * Identifiers and context go straight to NativeAdFactory.
     */
    public static org.lorvaria.mediation.openapi.NativeAdLoader loadNative(Context context, String placementId, String secondaryKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, placementId, secondaryKey}, null, changeQuickRedirect, true, 9943, new Class[]{Context.class, String.class, String.class}, org.lorvaria.mediation.openapi.NativeAdLoader.class);
        return proxyResult.isSupported ?
                (org.lorvaria.mediation.openapi.NativeAdLoader) proxyResult.result :
                NativeAdFactory.createNativeAd(context, placementId, secondaryKey);
    }

    /**
     * type must not be null, because its getters are called before any check.
     */
    public static org.lorvaria.mediation.openapi.NativeAdLoader loadNativeByType(Context context, RewardDialogType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, type}, null, changeQuickRedirect, true, 9942, new Class[]{Context.class, RewardDialogType.class}, org.lorvaria.mediation.openapi.NativeAdLoader.class);
        return proxyResult.isSupported ?
                (org.lorvaria.mediation.openapi.NativeAdLoader) proxyResult.result :
                NativeAdFactory.createNativeAd(context, type.getPrimaryKey(), type.getSecondaryKey());
    }

    /**
     * The ad object is given the application context, not the caller's context.
     */
    public static InterstitialAd loadFullScreen(Context context, RewardDialogType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, type}, null, changeQuickRedirect, true, 9944, new Class[]{Context.class, RewardDialogType.class}, InterstitialAd.class);
        if (proxyResult.isSupported) {
            return (InterstitialAd) proxyResult.result;
        } else {
            String placementId = type.getPrimaryKey();
            String secondaryKey = type.getSecondaryKey();
            if (!TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(secondaryKey)) {
                InterstitialAdConfig config = new InterstitialAdConfig.Builder(MediationAdSize.TYPE_FULL_SCREEN).setEnabled(true).build();
                return new InterstitialAd(context.getApplicationContext(), placementId, secondaryKey, config);
            } else {
                return null;
            }
        }
    }


    /**
     * Follows the same rules as loadFullScreen, using the interstitial config type.
     */
    public static RewardAd loadInterstitial(Context context, RewardDialogType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, type}, null, changeQuickRedirect, true, 9945, new Class[]{Context.class, RewardDialogType.class}, RewardAd.class);
        if (proxyResult.isSupported) {
            return (RewardAd) proxyResult.result;
        } else {
            String placementId = type.getPrimaryKey();
            String secondaryKey = type.getSecondaryKey();
            if (!TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(secondaryKey)) {
                AdOptions config = new AdOptions.Builder(MediationAdSize.TYPE_FULL_SCREEN).setEnabled(true).build();
                return new RewardAd(context.getApplicationContext(), placementId, secondaryKey, config);
            } else {
                return null;
            }
        }
    }

}

package com.galmera.cnlibs.ads;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdSource;

import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.obvabex.common.net.NetworkUtils;

/**
 * Process-wide singleton that keeps one native ad loader and registers loaded ads in AdRegistry by
 * placement.
 */
public class NativeAdLoader {

    public static volatile NativeAdLoader instance;
    public org.lorvaria.mediation.openapi.NativeAdLoader adLoader;

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }

    public AdLoadCallback listener;
    public String placementId;

    private boolean isIntervalElapsed(long lockInterval, long lastLockTime) {
        long time = System.currentTimeMillis() - lastLockTime;
        // A lastLockTime in the future, giving a non-positive gap, is treated as elapsed rather
        // than blocking loads.
        return time <= 0 || time >= lockInterval;
    }

    public void load(
            Context context,
            long lockInterval,
            long lastLockTime,
            AdRequestConfig config
    ) {
        if (!isIntervalElapsed(lockInterval, lastLockTime)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        if (config == null) {
            return;
        }

        if (TextUtils.isEmpty(config.getAppId()) || TextUtils.isEmpty(config.getAppKey())) return;

        // Stored before the registry check, so getPlacementId reflects the last request even when
        // it returns early.
        placementId = config.getPlacementId();

        if (AdRegistry.hasAds(placementId)) {
            return;
        }

        // The loader is built once with the first config's size, image options and keys; later
        // configs do not change it.
        if (adLoader == null) {
            MediationAdSize adSize = MediationAdSize.NATIVE_TYPE_156_100;
            // Only style 178 selects the 178x100 size; any other value uses 156x100.
            if (config.getNativeStyle() == 178) {
                adSize = MediationAdSize.NATIVE_TYPE_178_100;
            }
            org.lorvaria.mediation.openapi.AdRequestConfig.AdRequestConfigBuilder builder = new org.lorvaria.mediation.openapi.AdRequestConfig.AdRequestConfigBuilder(adSize)
                    .setAdCount(1)
                    .setCacheEnabled(config.isCacheEnabled());

            int width = config.getImageWidth();
            // Width takes precedence; height is used only when width is not positive, with
            // negative heights clamped to 0.
            if (width > 0) {
                builder.setImageWidth(width);
            } else {
                int height = config.getImageHeight();
                builder.setImageHeight(height >= 0 ? height : 0);
            }
            adLoader = new org.lorvaria.mediation.openapi.NativeAdLoader(context, config.getAppId(), config.getAppKey(),
                    builder.build());
        }
        if (adLoader.isLoading()) {
            return;
        }

        // The listener is replaced on every load call and captures this call's config.
        adLoader.setAdListener(new AdStateCallback<MediationNativeAd>() {
            @Override
            public void notifyState(MediationNativeAd ad, boolean isDirectReturn) {
                HulkNativeAd gAd = new HulkNativeAd(ad, config);
                AdRegistry.register(config.getPlacementId(), gAd);
                // Reads the field once into a local, so a concurrent setListener(null) cannot
                // cause a null call.
                AdLoadCallback cb = listener;
                if (cb != null) {
                    cb.onLoaded();
                }
            }

            @Override
            public void succeed(AdSource ad) {

            }

            @Override
            public void fail(MediationAdError error, AdSource adInfo) {
            }
        });

        adLoader.load();
    }

    public void setListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return adLoader != null && !adLoader.isLoading() && AdRegistry.hasAds(placementId);
    }

    public String getPlacementId() {
        return placementId;
    }


    public interface AdLoadCallback {
        void onLoaded();
    }
}

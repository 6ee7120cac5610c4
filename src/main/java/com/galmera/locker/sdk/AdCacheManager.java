package com.galmera.locker.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdSource;
import com.ads.sdk.NativeAdLoadListener;

import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the lock screen card's native ad and keeps one ad per position that was loaded while no
 * lock screen was up, so the next lock screen can show it. An ad leaves the cache once shown.
 */
public class AdCacheManager {
    private static AdCacheManager instance;

    private final Context context;
    private final Map<String, MediationNativeAd> cachedAds = new HashMap<>();
    private NativeAdLoader loader;

    private AdCacheManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AdCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdCacheManager(context);
        }
        return instance;
    }

    public String getPositionId() {
        return AdConfig.getPositionId();
    }

    public String getBackupPositionId() {
        return AdConfig.getBackupPositionId();
    }

    /**
     * Loads one ad for positionId. When no source fills it and a backup position is set, the
     * backup is tried once (attempt 1) before the listener hears the failure.
     */
    public void loadAd(final String positionId, final String backupPositionId, final int attempt,
                       final NativeAdLoadListener<MediationNativeAd> listener) {
        if (loader != null) {
            loader.destroy();
        }
        AdRequestConfig config = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100)
                .setAdCount(1).setCacheEnabled(AdConfig.isCacheEnabled()).build();
        loader = new NativeAdLoader(context, positionId, "", config);
        loader.setAdListener(new AdStateCallback<MediationNativeAd>() {
            @Override
            public void notifyState(MediationNativeAd ad, boolean cached) {
                listener.onAdLoaded(ad, cached);
            }

            @Override
            public void succeed(AdSource adSource) {
            }

            @Override
            public void fail(MediationAdError error, AdSource adSource) {
                if (attempt == 0 && !TextUtils.isEmpty(backupPositionId)) {
                    loadAd(backupPositionId, null, attempt + 1, listener);
                } else {
                    listener.onAdFailed(error);
                }
            }
        });
        loader.load();
    }

    public synchronized MediationNativeAd getCachedAd(String positionId) {
        MediationNativeAd ad = cachedAds.get(positionId);
        if (ad != null && (ad.isExpired() || ad.isDestroyed())) {
            cachedAds.remove(positionId);
            return null;
        }
        return ad;
    }

    public synchronized void cacheAd(MediationNativeAd ad) {
        if (ad != null && AdConfig.isCacheEnabled()) {
            cachedAds.put(ad.getAdUnitId(), ad);
        }
    }

    /** The ad was seen: it is no longer offered from the cache. */
    public synchronized void markShown(String positionId, MediationNativeAd ad) {
        if (cachedAds.get(positionId) == ad) {
            cachedAds.remove(positionId);
        }
    }
}

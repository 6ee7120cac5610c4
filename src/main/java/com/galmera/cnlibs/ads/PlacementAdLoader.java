package com.galmera.cnlibs.ads;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdSource;
import com.ads.sdk.AppContext;
import com.ads.sdk.ErrorCode;

import org.lorvaria.mediation.core.base.AdStateCallback;
import org.obvabex.common.net.NetworkUtils;

public class PlacementAdLoader {
    private final String placementId;
    private final org.lorvaria.mediation.openapi.NativeAdLoader loader;
    private final AdLoadListener loadListener;

    private AdResultListener callback = null;

    private boolean loading = false;
    private boolean fromCache = false;
    private final AdRequestConfig config;

    /**
     * Native style 178 selects the 178x100 size; any other value falls back to 156x100.
     */
    public PlacementAdLoader(Context context, AdRequestConfig config,
                     AdLoadListener listener) {
        this.config = config;
        this.loadListener = listener;
        placementId = config.getPlacementId();
        MediationAdSize adSize = null;
        if (config.getNativeStyle() == 178) {
            adSize = MediationAdSize.NATIVE_TYPE_178_100;
        } else {
            adSize = MediationAdSize.NATIVE_TYPE_156_100;
        }
        org.lorvaria.mediation.openapi.AdRequestConfig.AdRequestConfigBuilder builder = new org.lorvaria.mediation.openapi.AdRequestConfig.AdRequestConfigBuilder(adSize).setAdCount(1)
                .setCacheEnabled(config.isCacheEnabled());
        // A positive image width takes precedence; otherwise the height is used, with negatives
        // clamped to 0.
        int imageWidth = config.getImageWidth();
        if (imageWidth > 0) {
            builder.setImageWidth(imageWidth);
        } else {
            int imageHeight = config.getImageHeight();
            builder.setImageHeight(imageHeight >= 0 ? imageHeight : 0);
        }
        loader = new org.lorvaria.mediation.openapi.NativeAdLoader(context, config.getAppId(),
                config.getAppKey(), builder.build());
        // Results arrive through LoadCallback, which fills AdRegistry and notifies the listeners.
        loader.setAdListener(new LoadCallback());
    }

    public void load(long loadInterval, long lastLoadTime) {
        requestAd(loadInterval, lastLoadTime, null);
    }

    public void loadWithCallback(long loadInterval, long lastLoadTime, AdResultListener callback) {
        requestAd(loadInterval, lastLoadTime, callback);
    }

    /**
     * Evicts registry entries only when a placement id is set, then drops the result callback so
     * no late result reaches it.
     */
    public void destroy() {
        if (!TextUtils.isEmpty(placementId)) {
            AdRegistry.evictInvalid(placementId);
        }
        clearCallback();
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * Returns true once loadInterval has passed since lastLoadTime, or when the clock went backwards.
     */
    public boolean isExpired(long loadInterval, long lastLoadTime) {
        // Example: interval 60000, last load 10000 ms ago gives elapsed 10000, not expired; a last
        // load time in the future gives elapsed <= 0, treated as expired.
        long elapsed = System.currentTimeMillis() - lastLoadTime;
        return elapsed <= 0 || elapsed >= loadInterval;
    }

    private void requestAd(long loadInterval, long lastLoadTime, AdResultListener callback) {
        Context context = AppContext.getAppContext();
        // Requests within the interval are ignored silently, and no callback fires.
        if (!isExpired(loadInterval, lastLoadTime)) {
            return;
        }
        // Without connectivity the request is dropped and the callback is not invoked.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }
        // 缓存的话就返回缓存
        if (AdRegistry.hasAds(placementId)) {
            // A registered ad is delivered immediately as cached and no network load starts.
            if (callback != null) {
                callback.onAdResult(AdRegistry.getFirstAd(placementId), true);
            }
        } else {
            // A null callback keeps any earlier one, so a plain load does not cancel a pending
            // result.
            if (callback != null) {
                this.callback = callback;
            }

            // Returns while the loader already reports a request in flight, so the stored callback
            // waits for that result.
            if (loader.isLoading()) {
                return;
            }
            loading = true;

            // Deliver the shared preloader's result when it loads the same placement
            if (TextUtils.equals(placementId,
                    NativeAdLoader.getInstance().getPlacementId())) {
                // Marks fromCache so the later onLoaded result from the own loader is not
                // delivered a second time.
                NativeAdLoader.getInstance().setListener(
                        new NativeAdLoader.AdLoadCallback() {

                            @Override
                            public void onLoaded() {
                                if (AdRegistry
                                        .hasAds(getPlacementId(PlacementAdLoader.this))) {
                                    if (PlacementAdLoader.getCallback(PlacementAdLoader.this) != null) {
                                        PlacementAdLoader.getCallback(PlacementAdLoader.this)
                                                .onAdResult(
                                                        AdRegistry
                                                                .getFirstAd(getPlacementId(
                                                                        PlacementAdLoader.this)),
                                                        true);
                                        PlacementAdLoader.setFromCache(PlacementAdLoader.this, true);
                                    }
                                }
                            }
                        });
            }
            // The own load still runs even when the preloader listener was attached.
            loader.load();
        }
    }

    public class LoadCallback implements AdStateCallback<org.lorvaria.mediation.openapi.MediationNativeAd> {
        private LoadCallback() {
        }

        /** The engine reports the failure of every source with a null source. */
        @Override
        public void fail(MediationAdError adErrorCode, AdSource adInfo) {
            if (adInfo == null) {
                onAllFailed(adErrorCode);
            } else {
                onSourceFailed(adErrorCode, adInfo);
            }
        }

        private void onAllFailed(MediationAdError adErrorCode) {
            // A null error is replaced so the field reads below cannot throw.
            if (adErrorCode == null) {
                adErrorCode = new MediationAdError("-1", "adErrorCode is null");
            }
            if (getCallback(PlacementAdLoader.this) != null) {
                getCallback(PlacementAdLoader.this).onError(adErrorCode.message);
            }
            setFromCache(PlacementAdLoader.this, false);
            if (PlacementAdLoader.getLoadListener(PlacementAdLoader.this) != null) {
                String nums = null;
                String message = null;
                // The secondary code and message are preferred only when both are non-empty;
                // otherwise the primary pair is reported.
                if (!TextUtils.isEmpty(adErrorCode.subCode) && !TextUtils
                        .isEmpty(adErrorCode.subMessage)) {
                    nums = adErrorCode.subCode;
                    message = adErrorCode.subMessage;
                } else {
                    nums = adErrorCode.code;
                    message = adErrorCode.message;
                }
                // No-fill, too-frequent and the listed PL codes report cache as false; every other
                // error reports true.
                PlacementAdLoader.getLoadListener(PlacementAdLoader.this).onAdError(nums, message,
                        !(adErrorCode.code.equals(ErrorCode.NETWORK_NO_FILL.code)
                                || adErrorCode.code.equals(ErrorCode.LIMIT_PLACEMENTID_SHOW_OR_INTERVAL.code)
                                || adErrorCode.code.equals(ErrorCode.PL_40015.code)
                                || adErrorCode.code.equals(ErrorCode.PL_40020.code)
                                || adErrorCode.code.equals(ErrorCode.PL_40024.code)));
            }
        }

        @Override
        public void notifyState(org.lorvaria.mediation.openapi.MediationNativeAd bAPAdStandaloneNativeAd,
                       boolean isCached) {
            HulkNativeAd nativeAd = new HulkNativeAd(
                    bAPAdStandaloneNativeAd, config);

            // Registered before notifying, so a callback that queries AdRegistry already sees this
            // ad.
            AdRegistry.register(getPlacementId(PlacementAdLoader.this), nativeAd);

            AdResultListener mcallback = getCallback(PlacementAdLoader.this);
            // The callback is cleared before delivery so each request's callback fires at most
            // once.
            resetCallback();

            // Skipped when the preloader already delivered a cached ad for this request.
            if (mcallback != null && !isFromCache(PlacementAdLoader.this)) {
                mcallback.onAdResult(nativeAd, false);
            }
            setLoading(PlacementAdLoader.this, false);

            // Reset so the next request can deliver its own result.
            setFromCache(PlacementAdLoader.this, false);
        }

        private void resetCallback() {
            setCallback(PlacementAdLoader.this, null);
        }

        private void onSourceFailed(MediationAdError adErrorCode, AdSource adInfo) {

            String adFlag = null;
            String adName = null;
            String adPid = null;
            if (adInfo != null) {
                adFlag = adInfo.getAdFlag();
                adName = adInfo.getAdName();
                adPid = adInfo.getAdPid();
            }

            if (adErrorCode == null) {
                adErrorCode = new MediationAdError("-1", "adErrorCode is null");
            }

            String nums = null;
            String message = null;
            if (!TextUtils.isEmpty(adErrorCode.subCode) && !TextUtils
                    .isEmpty(adErrorCode.subMessage)) {
                nums = adErrorCode.subCode;
                message = adErrorCode.subMessage;
            } else {
                nums = adErrorCode.code;
                message = adErrorCode.message;
            }

            if (PlacementAdLoader.getLoadListener(PlacementAdLoader.this) != null) {
                PlacementAdLoader.getLoadListener(PlacementAdLoader.this).onAdLoaded(adFlag,
                        adName, adPid, nums, message, getConfig(PlacementAdLoader.this).getAppKey(),
                        !isLoading(PlacementAdLoader.this) || !adErrorCode.code
                                .equals(ErrorCode.NETWORK_NO_FILL.code) && !adErrorCode.code
                                .equals(ErrorCode.LIMIT_PLACEMENTID_SHOW_OR_INTERVAL.code)
                                && !adErrorCode.code.equals(ErrorCode.PL_40015.code) && !adErrorCode.code
                                .equals(ErrorCode.PL_40020.code) && !adErrorCode.code
                                .equals(ErrorCode.PL_40024.code));
            }
            // Clears loading after each reported load attempt, whatever its outcome.
            setLoading(PlacementAdLoader.this, false);
        }

        @Override
        public void succeed(AdSource adInfo) {
        }
    }

    static AdResultListener setCallback(PlacementAdLoader arg1, AdResultListener arg2) {
        arg1.callback = arg2;
        return arg2;
    }

    static String getPlacementId(PlacementAdLoader arg1) {
        return arg1.placementId;
    }

    static boolean setFromCache(PlacementAdLoader arg1, boolean arg2) {
        arg1.fromCache = arg2;
        return arg2;
    }

    static AdResultListener getCallback(PlacementAdLoader arg1) {
        return arg1.callback;
    }

    static boolean setLoading(PlacementAdLoader arg1, boolean arg2) {
        arg1.loading = arg2;
        return arg2;
    }

    static AdLoadListener getLoadListener(PlacementAdLoader arg1) {
        return arg1.loadListener;
    }

    static AdRequestConfig getConfig(PlacementAdLoader arg1) {
        return arg1.config;
    }

    static boolean isLoading(PlacementAdLoader arg1) {
        return arg1.loading;
    }

    static boolean isFromCache(PlacementAdLoader arg1) {
        return arg1.fromCache;
    }
}

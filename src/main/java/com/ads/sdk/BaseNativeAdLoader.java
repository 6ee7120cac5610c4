package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONObject;

/**
 * 原生广告及banner广告加载类
 * 通过重写可实现三方源填词及效果广告加载逻辑
 *
 */
public abstract class BaseNativeAdLoader<T> {

    private static final String TAG = "";
    private static final boolean DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;

    public String placementId;
    public int mAdCount;
    public int mAdRefresh;
    public int mAdWidth;
    public int mAdHeight;
    public MediationAdSize mAdSize;
    public boolean isSupportDeepLink;
    public int mAdMargin;
    public String mAdPositionId;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    public AdLoadBase mLoadAdBase;
    private boolean isTimeout;
    private boolean isDestroyed;
    private AdLoadListener mCustomEventNativeListener;


    public BaseNativeAdLoader(Context context, AdLoadBase base, AdLoadListener customNative) {
        mContext = context;
        mLoadAdBase = base;
        isSupportDeepLink = base.isSupportDeepLink;
        mAdSize = base.adSize;
        mAdCount = base.adCount;
        mAdRefresh = base.adRefresh;
        mAdWidth = base.adWidth;
        mAdWidth = base.adWidth;
        mAdHeight = base.adHeight;
        mAdMargin = base.adMargin;
        mAdPositionId = base.adPositionId;
        mCustomEventNativeListener = customNative;
    }


    /**
     * Reports which ad format this loader produces.
     */
    public abstract AdFormat onHulkAdStyle();

    /**
     * Starts the third-party request. It may run on a worker thread for some source types, so
     * implementations must not assume the main thread.
     */
    public abstract void onHulkAdLoad();

    /**
     * Wraps a raw result in a BaseStaticNativeAd. Returning null makes the base class report
     * NATIVE_AD_STATIC_ERROR.
     */
    public abstract BaseStaticNativeAd<T> onHulkAdSucceed(T t);

    /**
     * Return true to handle the error yourself. On false, the base class forwards it to the
     * listener and drops the listener.
     */
    public abstract boolean onHulkAdError(MediationAdError adError);

    public abstract void onHulkAdDestroy();


    /**
     * Hook called after the placement id is validated and before the timeout starts. It does
     * nothing by default.
     */
    public void onHulkAdReady() {

    }

    /**
     * Order matters: the placement id must be valid before the timeout is armed, and the request
     * start time is recorded before the source request begins. This lets the later load cost cover
     * the whole request.
     */
    private void loadAdStart() {
        // When a hot patch is installed for this method, the patch runs instead and the body below
        // is skipped. The same guard appears on every method that has it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        placementId = onParseJsonParameter(mLoadAdBase.classData);
        // Both null and empty ids fail at once, without arming the timeout or calling the source.
        if (placementId == null || placementId.length() == 0) {
            MediationAdError adError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
            fail(adError, adError.code);
            return;
        }
        onHulkAdReady();
        startWaitingTimeout();
        internalLoadStart();
        String sourceTypeTag = mLoadAdBase.sourceTypeTag;
        // 这些广告源通过线程池加载，其余直接在当前线程加载
        if ("txn".equals(sourceTypeTag) || "txne".equals(sourceTypeTag) || "plb".equals(sourceTypeTag) || "plbe".equals(sourceTypeTag) || "pln1".equals(sourceTypeTag) || "plnb".equals(sourceTypeTag) || "pldn".equals(sourceTypeTag) || "plnde".equals(sourceTypeTag) || "plne".equals(sourceTypeTag) || "plnf".equals(sourceTypeTag)) {
            // Loading is handed to the shared executor and this method returns at once. Completion
            // arrives later through succeed, succeedList or fail.
            AdExecutors.loadExecutor.execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7683, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    BaseNativeAdLoader.this.onHulkAdLoad();
                }
            });
            return;
        }
        onHulkAdLoad();
    }

    /**
     * Cancels the pending timeout first, so a late timeout cannot fire after a real failure. The
     * listener is nulled after use, so only the first outcome is delivered to it.
     */
    private void loadAdFail(final MediationAdError adError) {
        if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 7625, new Class[]{MediationAdError.class}, Void.TYPE).isSupported) {
            return;
        }
        internalLoadFail(adError);
        if (!onHulkAdError(adError) && mCustomEventNativeListener != null) {
            mCustomEventNativeListener.onAdResult(adError, null);
            mCustomEventNativeListener = null;
        }
    }

    /**
     * Records the success time in wall-clock milliseconds. The request times use elapsedRealtime,
     * so the two are not directly comparable.
     */
    private void loadAdSucceed(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7626, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        internalLoadSucceed();
        mLoadAdBase.timestamp = System.currentTimeMillis();
        callBackNativeAdToClient(t);
    }

    /**
     * With several results, only the first goes to the listener, and the rest are cached. For
     * example, three ads give one callback and two cache entries.
     */
    private void loadAdSucceedList(List<T> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7627, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        internalLoadSucceed();
        mLoadAdBase.timestamp = System.currentTimeMillis();
        if (list instanceof List) {
            if (list.size() > 1) {
                int i = 0;
                for (T t : list) {
                    if (i == 0) {
                        callBackNativeAdToClient(t);
                    } else {
                        otherAdEnqueueCache(t);
                    }
                    i++;
                }
                return;
            }
            // A list of one goes straight to the client. An empty list reaches get(0) and throws
            // IndexOutOfBoundsException.
            callBackNativeAdToClient(list.get(0));
        } else {
            MediationAdError adError = new MediationAdError(ErrorCode.NATIVE_AD_LIST_TYPE_ERROR.code, ErrorCode.NATIVE_AD_LIST_TYPE_ERROR.message);
            fail(adError, adError.code);
        }
    }

    /**
     * The placement id and the raw object are attached before logging or caching, so cached
     * entries carry the same key as live ones.
     */
    private void callBackNativeAdToClient(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7628, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseStaticNativeAd<T> onHulkAdSuccess = onHulkAdSucceed(t);
        if (onHulkAdSuccess != null) {
            onHulkAdSuccess.setPlacementId(placementId);
            onHulkAdSuccess.setContentNative(t);
            onHulkAdSuccess.isCheckBuild();
            logSourceSucceedEvent(1, new MediationAdError(ErrorCode.RESULT_0K.code, ErrorCode.RESULT_0K.message), onHulkAdSuccess);
            // After a timeout, or once the listener has been consumed, the ad is cached instead of
            // being lost. If the listener is still set, it receives the ad as well.
            if (isTimeout || mCustomEventNativeListener == null) {
                onHulkAdSuccess.isFromCache = true;
                onCacheNativeAd(onHulkAdSuccess);
            }
            if (mCustomEventNativeListener != null) {
                mCustomEventNativeListener.onAdStateChanged(onHulkAdSuccess, false);
                // Clearing the listener makes the callback one-shot. Later ads from the same
                // loader are only cached.
                mCustomEventNativeListener = null;
            }
        } else {
            MediationAdError adError = new MediationAdError(ErrorCode.NATIVE_AD_STATIC_ERROR.code, ErrorCode.NATIVE_AD_STATIC_ERROR.message);
            fail(adError, adError.code);
        }
    }

    /**
     * Used for the extra ads in a list. They are always marked as from cache and never reach the
     * listener. A null wrap is dropped silently, with no error.
     */
    private void otherAdEnqueueCache(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7629, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseStaticNativeAd<T> onHulkAdSuccess = onHulkAdSucceed(t);
        if (onHulkAdSuccess != null) {
            onHulkAdSuccess.setPlacementId(placementId);
            onHulkAdSuccess.setContentNative(t);
            onHulkAdSuccess.isCheckBuild();
            onHulkAdSuccess.isFromCache = true;
            onCacheNativeAd(onHulkAdSuccess);
        }
    }

    private void loadAdDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        internalDestroy();
    }

    public void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadAdStart();
    }

    public void succeed(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7632, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        loadAdSucceed(t);
    }

    public void succeedList(List<T> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7633, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        loadAdSucceedList(list);
    }

    /**
     * The failure is delivered first and then tracked. Tracking reports a timeout error if the
     * timeout already fired, whatever error is passed in.
     */
    public void fail(MediationAdError adError, String code) {
        if (PatchProxy.proxy(new Object[]{adError, code}, this, changeQuickRedirect, false, 7634, new Class[]{MediationAdError.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        loadAdFail(adError);
        logSourceFailEvent(adError, code);
    }

    /**
     * Only cancels the pending timeout. It does not call onHulkAdDestroy.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadAdDestroy();
    }


    public String onParseJsonParameter(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 7636, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPlacementId(json);
    }

    /**
     * Cached under the ad's unit id together with the placement id set in
     * callBackNativeAdToClient.
     */
    void onCacheNativeAd(BaseStaticNativeAd<T> nativeAd) {
        if (PatchProxy.proxy(new Object[]{nativeAd}, this, changeQuickRedirect, false, 7637, new Class[]{BaseStaticNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        AdContainer adContainer = new AdContainer();
        adContainer.setNativeAd(nativeAd);
        NativeAdCache.getInstance().putAd(nativeAd.getUnitId(), nativeAd.getPlacementId(), adContainer);
    }

    private void internalLoadStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logSourceRequestEvent();
    }

    private void internalLoadSucceed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels the timeout so a result that arrives in time is not also reported as a timeout
        // failure.
        AdReporter.recordLastShow(placementId);
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadFail(MediationAdError adError) {
        if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 7640, new Class[]{MediationAdError.class}, Void.TYPE).isSupported) {
            return;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets isTimeout before failing, so a result that arrives later is cached rather than
     * delivered. It also makes the tracking mark this request as timed out.
     */
    private void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isTimeout = true;
        loadAdFail(new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code, ErrorCode.NETWORK_TIMEOUT.message));
    }

    /**
     * Any earlier pending timeout is cleared, so only one timer is live per load. The delay is
     * loadTimeout in milliseconds.
     */
    private void startWaitingTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mMainHandler.removeCallbacksAndMessages(null);
        mMainHandler.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7681, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BaseNativeAdLoader.this.onTimeout();
            }
        }, mLoadAdBase.timeout);
    }

    private void logSourceRequestEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLoadAdBase.requestTime = SystemClock.elapsedRealtime();
    }

    private void logSourceSucceedEvent(int i, MediationAdError adError, BaseStaticNativeAd<T> nativeAd) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), adError, nativeAd}, this, changeQuickRedirect, false, 7645, new Class[]{Integer.TYPE, MediationAdError.class, BaseStaticNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        mLoadAdBase.responseTime = SystemClock.elapsedRealtime();
        trackingLoad(adError, isTimeout, ErrorCode.RESULT_0K.code);
    }

    private void logSourceFailEvent(MediationAdError adError, String failedCode) {
        if (PatchProxy.proxy(new Object[]{adError, failedCode}, this, changeQuickRedirect, false, 7646, new Class[]{MediationAdError.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mLoadAdBase.responseTime = SystemClock.elapsedRealtime();
        trackingLoad(isTimeout ? new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code, ErrorCode.NETWORK_TIMEOUT.message) : adError, isTimeout, failedCode);
    }

    /**
     * Unparsable or null JSON yields an empty string, which loadAdStart treats as a missing
     * placement id. A missing "ad_pid" key also yields an empty string.
     */
    private String getPlacementId(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 7647, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
        }
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.optString("ad_pid");
    }

    /**
     * The load cost comes from mLoadAdBase after responseTime has been set by the caller.
     */
    private void trackingLoad(final MediationAdError adError, final boolean timedOut, final String failedCode) {
        if (PatchProxy.proxy(new Object[]{adError, new Byte(timedOut ? (byte) 1 : (byte) 0), failedCode}, this, changeQuickRedirect, false, 7648, new Class[]{MediationAdError.class, boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AdLoadResultEvent loadResultEvent = new AdLoadResultEvent();
        EventDispatcher.submit(loadResultEvent.fillResult(mLoadAdBase, mLoadAdBase.getLoadDuration(), adError.code, timedOut, failedCode));
    }
}

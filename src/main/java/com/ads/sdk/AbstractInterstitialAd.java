package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.json.JSONObject;

/**
 * Base for interstitial mediation adapters. T is the network's own ad object. A load runs start,
 * then exactly one of success, failure or timeout, with success after a timeout going to the
 * cache.
 */
public abstract class AbstractInterstitialAd<T> extends BaseAd<AdData, BaseAdParameter> {
    private static final String TAG = "";
    private static final boolean DEBUG = false;

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isDestroyed;
    private boolean isTimeout;

    public Context mContext;

    // 广告信息
    public AdvertiserInfo mResolveAdData;

    // 仅用于通知load的回调
    public InterstitialEventListener mEventInterstitialListener;
    public String mPlacementId;
    public MediationAdSize mAdSize;
    public boolean isSupportDeepLink;
    // 用于标识该ad对象，是否是使用缓存中的广告填充的。
    public boolean isFromCache;

    /**
     * Main-thread handler used only for the load timeout.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public abstract void setContentAd(T contentAd);

    public abstract void onHulkAdDestroy();

    public abstract boolean onHulkAdError(MediationAdError adError);

    public abstract void onHulkAdLoad();

    public abstract AdFormat onHulkAdStyle();

    /**
     * Hook that runs after the placement id is parsed and before the timeout starts. It does
     * nothing by default.
     */
    public void onHulkAdReady() {
    }

    public abstract AbstractInterstitialAd<T> onHulkAdSucceed(T contentAd);

    public AbstractInterstitialAd(Context context, BaseAdParameter baseAdParameter,
                                  InterstitialEventListener interstitialEventListener) {
        this.mContext = context;
        this.mBaseAdParameter = baseAdParameter;
        this.mEventInterstitialListener = interstitialEventListener;

        this.sampleClassName = baseAdParameter.sampleClassName;

        this.sourceTag = baseAdParameter.sourceTag;
        this.sourceTypeTag = baseAdParameter.sourceTypeTag;
        this.SessionId = baseAdParameter.sessionId;

        this.isSupportDeepLink = baseAdParameter.isSupportDeepLink;
        this.mAdSize = baseAdParameter.adSize;
    }


    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public long getExpiredTime() {
        return 0l;
    }

    @Override
    public int getCost() {
        return mBaseAdParameter.cost;
    }

    @Override
    public boolean isValidAd() {
        // Every PatchProxy check lets a registered patch replace the method body. When it reports
        // isSupported, the original logic is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7420, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Usable only when loaded, not destroyed and within the expiry window.
        return isAdLoaded() && !isDestroyed && !isExpired();
    }

    private void loadAdStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7421, new Class[0], void.class).isSupported) {
            return;
        }

        mPlacementId = onParseJsonParameter(mBaseAdParameter.classData);

        // A missing or unparsable placement id fails at once, before the timeout or the request
        // event.
        if (TextUtils.isEmpty(mPlacementId)) {
            MediationAdError error = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
            fail(error, error.message);
            return;
        }

        onHulkAdReady();

        // The timeout is armed before the request is logged and the network load starts, so a load
        // that hangs is still bounded.
        startWaitingTimeout();
        internalLoadStart();

        String sourceTypeTag = mBaseAdParameter.sourceTypeTag;

        // 这些来源类型在后台线程中加载
        if (!"tx1".equals(sourceTypeTag)
                && !"txfv".equals(sourceTypeTag)
                && !"pl1".equals(sourceTypeTag)
                && !"plie".equals(sourceTypeTag)
                && !"plfv".equals(sourceTypeTag)) {
            onHulkAdLoad();
        } else {
            AdExecutors.loadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7410, new Class[0], void.class).isSupported) {
                        return;
                    }
                    onHulkAdLoad();
                }
            });
        }
    }

    private void loadAdFail(MediationAdError adError) {
        if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 7422, new Class[]{MediationAdError.class}, void.class).isSupported) {
            return;
        }

        internalLoadFail(adError);

        // A subclass returning true from onHulkAdError handles the error itself, and the listener
        // is then neither notified nor cleared.
        if (!onHulkAdError(adError) && mEventInterstitialListener != null) {
            mEventInterstitialListener.onAdFailed(adError, null);

            mEventInterstitialListener = null;
        }
    }

    private void loadAdSucceed(T contentAd) {

        if (PatchProxy.proxy(new Object[]{contentAd}, this, changeQuickRedirect, false, 7423, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }

        internalLoadSucceed();

        // The wall-clock load time feeds isExpired. Request and result durations use
        // elapsedRealtime instead.
        mBaseAdParameter.timestamp = System.currentTimeMillis();
        mTimestamp = mBaseAdParameter.timestamp;

        // The subclass may return a different object than this one, and that object is what the
        // listener or cache receives.
        AbstractInterstitialAd<T> adObject = onHulkAdSucceed(contentAd);

        // 日志上报
        logSourceSucceedEvent(new MediationAdError(ErrorCode.RESULT_0K.code, ErrorCode.RESULT_0K.message));
        AdReporter.recordLastShow(getPlacementID());

        // 初始化缓存相关
        setExpireTime();

        // A load that finishes after the timeout has already reported failure, so the result goes
        // to the cache instead of the listener. The listener is cleared after use so it hears only
        // one outcome.
        if (!isTimeout && mEventInterstitialListener != null) {
            if (mEventInterstitialListener != null) {
                mEventInterstitialListener.onAdLoaded(adObject, false);

                mEventInterstitialListener = null;
            }
        } else {
            // Reached on late success, or when the listener was already cleared by a prior
            // callback or by destroy().
            addInterstitialCache(adObject);
        }
    }

    private void setExpireTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7424, new Class[0], void.class).isSupported) {
            return;
        }

        // A subclass override returning a positive value takes priority over the expire time from
        // the parameters. The base value 0 means the parameter value is used.
        if (getExpiredTime() > 0) {
            mExpireTime = getExpiredTime();
        } else {
            mExpireTime = mBaseAdParameter.expireTime;
        }
    }

    private void addInterstitialCache(AbstractInterstitialAd<T> baseAd2) {
        if (PatchProxy.proxy(new Object[]{baseAd2}, this, changeQuickRedirect, false, 7425, new Class[]{AbstractInterstitialAd.class}, void.class).isSupported) {
            return;
        }

        // Marks this instance as cache-filled so later impression, click and other events report
        // isFromCache as true.
        AdContainer infoBean = new AdContainer();
        isFromCache = true;
        infoBean.setInterstitialAd(baseAd2);
        // The cache is keyed by unit id and placement id.
        InterstitialAdCache.getInstance().putAd(baseAd2.getUnitId(), this.mPlacementId, infoBean);
    }

    private void loadAdDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7426, new Class[0], void.class).isSupported) {
            return;
        }

        internalDestroy();

        onHulkAdDestroy();
    }

    public void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7427, new Class[0], void.class).isSupported) {
            return;
        }
        loadAdStart();
    }

    public void succeed(T contentAd) {
        if (PatchProxy.proxy(new Object[]{contentAd}, this, changeQuickRedirect, false, 7428, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        loadAdSucceed(contentAd);
    }


    /**
     * Notifies the listener first and then sends the load-result event with the given reason.
     */
    public void fail(MediationAdError adError, String failReason) {
        if (PatchProxy.proxy(new Object[]{adError, failReason}, this, changeQuickRedirect, false, 7429, new Class[]{MediationAdError.class, String.class}, void.class).isSupported) {
            return;
        }
        loadAdFail(adError);

        logSourceFailEvent(adError, failReason);
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7430, new Class[0], void.class).isSupported) {
            return;
        }
        // After a timeout the loaded object may sit in the cache for later reuse, so it is only
        // torn down here once it has been displayed. The listener is dropped in every case.
        if (!isTimeout || isDisplayed()) {
            isDestroyed = true;
            loadAdDestroy();
        }

        mEventInterstitialListener = null;
    }

    private void internalLoadStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7431, new Class[0], void.class).isSupported) {
            return;
        }

        logSourceRequestEvent();
    }

    private void internalLoadSucceed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7432, new Class[0], void.class).isSupported) {
            return;
        }

        // Cancels the pending timeout so it cannot fire after a result. This clears every message
        // on this handler, not only the timeout.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadFail(MediationAdError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7433, new Class[]{MediationAdError.class}, void.class).isSupported) {
            return;
        }

        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7434, new Class[0], void.class).isSupported) {
            return;
        }

        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7435, new Class[0], void.class).isSupported) {
            return;
        }
        isTimeout = true;

        // Goes through loadAdFail directly, not fail(), so no fail tracking event is sent at
        // timeout time. A later fail() call still reports through logSourceFailEvent with
        // isTimeout set.
        loadAdFail(new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code, ErrorCode.NETWORK_TIMEOUT.message));
    }

    private void startWaitingTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7436, new Class[0], void.class).isSupported) {
            return;
        }

        long timeoutMs = mBaseAdParameter.timeout;

        // Drops any earlier timeout so that calling load() again restarts the wait instead of
        // stacking timers.
        mMainHandler.removeCallbacksAndMessages(null);

        // Runs onTimeout on the main thread after mBaseAdParameter.timeout milliseconds unless a
        // success, failure or destroy cancels it first.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7409, new Class[0], void.class).isSupported) {
                    return;
                }
                onTimeout();
            }
        }, timeoutMs);
    }


    public String onParseJsonParameter(String jsonParameter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonParameter}, this, changeQuickRedirect, false, 7437, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return parsePlacementId(jsonParameter);
    }

    public String getPlacementID() {
        return mPlacementId;
    }

    /**
     * Returns an empty string for null or malformed JSON, and whatever optString gives when
     * "ad_pid" is absent. Either empty result makes loadAdStart fail with PLACEMENTID_EMPTY.
     */
    private String parsePlacementId(String jsonParameter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonParameter}, this, changeQuickRedirect, false, 7438, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonParameter);
        } catch (Exception e) {
        }

        if (jsonObject == null) {
            return "";
        }

        return jsonObject.optString("ad_pid");
    }

    private void logSourceRequestEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7439, new Class[0], void.class).isSupported) {
            return;
        }

        // The request time is the start point for getLoadDuration in the load-result event.
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
    }

    private void logSourceSucceedEvent(MediationAdError adError) {
        if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 7440, new Class[]{MediationAdError.class}, void.class).isSupported) {
            return;
        }

        mBaseAdParameter.responseTime = SystemClock.elapsedRealtime();

        String errorMsg = ErrorCode.RESULT_0K.code;

        trackingLoad(adError, isTimeout, errorMsg);
    }

    private void logSourceFailEvent(MediationAdError adError, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{adError, errorMsg}, this, changeQuickRedirect, false, 7441, new Class[]{MediationAdError.class, String.class}, void.class).isSupported) {
            return;
        }

        mBaseAdParameter.responseTime = SystemClock.elapsedRealtime();

        // Once the timeout has fired, any later failure is reported as a network timeout, whatever
        // the actual error was.
        trackingLoad(isTimeout ? (new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code, ErrorCode.NETWORK_TIMEOUT.message)) : adError, isTimeout, errorMsg);
    }

    @Override
    public boolean isExpired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7442, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long nowTime = System.currentTimeMillis();
        // Treats the ad as expired when the clock reads earlier than the load time, so a clock
        // moved backwards cannot keep an ad valid. With mTimestamp 1000 and mExpireTime 500, the
        // ad is valid through 1500 and expired from 1501 on.
        return nowTime < mTimestamp || (nowTime - mTimestamp) > mExpireTime;
    }

    public String getUnitId() {
        // Falls back to an empty string so cache keys and reports never get null from a missing
        // parameter object.
        if (mBaseAdParameter != null) {
            return mBaseAdParameter.placementId;
        }
        return "";
    }

    public String getOfferClass() {
        if (mBaseAdParameter != null) {
            return mBaseAdParameter.className;
        }
        return "";
    }

    @Override
    public void recordClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7443, new Class[0], void.class).isSupported) {
            return;
        }
        trackingClick();
    }

    @Override
    public void recordImp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7444, new Class[0], void.class).isSupported) {
            return;
        }

        trackingImpression();

        // For source type "tx1" the impression is only tracked here. The reporter calls are
        // skipped, so those ads are counted through recordExposure instead.
        boolean needFilterVideoImp = mBaseAdParameter != null && TextUtils.equals(mBaseAdParameter.sourceTypeTag, "tx1");

        if (!needFilterVideoImp) {
            AdReporter.recordShow(getPlacementID());
            AdReporter.recordPopup(getUnitId());
            AdReporter.recordClick(mBaseAdParameter.sourceTypeTag);
        }
    }

    @Override
    public void recordDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7445, new Class[0], void.class).isSupported) {
            return;
        }
        trackingDismiss();
    }

    @Override
    public void recordExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7446, new Class[0], void.class).isSupported) {
            return;
        }
        trackingExposure();

        // Exposure always reports to AdReporter, whatever the source type.
        AdReporter.recordShow(getPlacementID());
        AdReporter.recordPopup(getUnitId());
        AdReporter.recordClick(mBaseAdParameter.sourceTypeTag);
    }

    @Override
    public void recordCallShowAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7447, new Class[0], void.class).isSupported) {
            return;
        }
        trackinCallShowAd();
    }


    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7448, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder allInfo = new StringBuilder();
        allInfo.append(mBaseAdParameter.toString());
        allInfo.append("\n getOfferClass = ").append(getOfferClass())
                .append("\n getUnitId = ").append(getUnitId())
                .append("\n isExpired = ").append(isExpired())
                .append("\n getPlacementID = ").append(getPlacementID())
                .append("\n isDisplayed = ").append(isDisplayed())
                .append("\n isAdLoaded = ").append(isAdLoaded());
        return allInfo.toString();
    }

    // //////////////////////////// Tracking Events //////////////////////////////
    private void trackingImpression() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7449, new Class[0], void.class).isSupported) {
            return;
        }
        // Each tracking method stamps its own time field before building the event, so the
        // duration it reads ends at this call.
        mBaseAdParameter.impressionTime = SystemClock.elapsedRealtime();

        AdImpressionEvent event = new AdImpressionEvent(84029557)
                .fillAdData(this, mBaseAdParameter, mBaseAdParameter.getImpressionDuration(), isFromCache);

        EventDispatcher.submit(event);
    }

    private void trackingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7450, new Class[0], void.class).isSupported) {
            return;
        }
        mBaseAdParameter.clickTime = SystemClock.elapsedRealtime();

        AdImpressionEvent event = new AdImpressionEvent(84029813)
                .fillAdData(this, mBaseAdParameter, mBaseAdParameter.getClickDuration(), isFromCache);
        EventDispatcher.submit(event);
    }

    private void trackingDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7451, new Class[0], void.class).isSupported) {
            return;
        }
        mBaseAdParameter.closeTime = SystemClock.elapsedRealtime();

        AdImpressionEvent event = new AdImpressionEvent(84020853)
                .fillAdData(this, mBaseAdParameter, mBaseAdParameter.getDismissDuration(), isFromCache);
        EventDispatcher.submit(event);
    }

    private void trackingExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7452, new Class[0], void.class).isSupported) {
            return;
        }
        mBaseAdParameter.exposureTime = SystemClock.elapsedRealtime();

        AdImpressionEvent event = new AdImpressionEvent(84018805)
                .fillAdData(this, mBaseAdParameter, mBaseAdParameter.getExposureDuration(), isFromCache);
        EventDispatcher.submit(event);
    }

    private void trackingLoad(MediationAdError adError, boolean isTimeout, String errorMsg) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch proxy argument array.
        if (PatchProxy.proxy(new Object[]{adError, new Byte(isTimeout ? (byte) 1 : (byte) 0), errorMsg}, this, changeQuickRedirect, false, 7453, new Class[]{MediationAdError.class, boolean.class, String.class}, void.class).isSupported) {
            return;
        }
        AdLoadResultEvent event = new AdLoadResultEvent()
                .fillResult(mBaseAdParameter, mBaseAdParameter.getLoadDuration(), adError.message, isTimeout, errorMsg);
        EventDispatcher.submit(event);
    }

    private void trackinCallShowAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7454, new Class[0], void.class).isSupported) {
            return;
        }
        mBaseAdParameter.callShowTime = SystemClock.elapsedRealtime();

        AdImpressionEvent event = new AdImpressionEvent(84024181)
                .fillAdData(this, mBaseAdParameter, mBaseAdParameter.getCallShowDuration(), isFromCache);
        EventDispatcher.submit(event);
    }
}

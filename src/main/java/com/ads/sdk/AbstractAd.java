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
import org.lorvaria.mediation.openapi.RewardItem;
import org.json.JSONObject;

/**
 * Drives one load: parse the placement id, start a timeout, load, then route the result to the
 * listener or, after a timeout, to the reward cache.
 */
public abstract class AbstractAd<T> extends AbstractRewardAd {

    private static final boolean DEBUG = false;

    private static final String TAG = "";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the main looper, so the timeout fires on the main thread whatever thread load() is
     * called from.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    public Context mContext;
    public String mPlacementId;
    public AdEventListener mEventListener;
    public boolean isFromCache;
    private boolean isDestroyed;
    private boolean isTimeout;
    public boolean isSupportDeepLink;

    public MediationAdSize mAdSize;
    public AdvertiserInfo mResolveAdData;

    public abstract AdFormat onHulkAdStyle();

    @Override
    public long getExpiredTime() {
        return 0;
    }

    public void onHulkAdReady() {

    }

    public abstract void onHulkAdLoad();

    public String onParseJsonParameter(String content) {
        // When a Robust patch supports this method, its result is returned instead of the JSON
        // lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 7598, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPlacementId(content);
    }

    public abstract void onHulkAdDestroy();

    public abstract boolean onHulkAdError(final MediationAdError error);

    public abstract AbstractAd<T> onHulkAdSucceed(T responseContent);

    public abstract void setContentAd(T contentAd);

    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public boolean isValidAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7578, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A loaded ad counts as unusable once it is destroyed or outside its expiry window.
        return isAdLoaded() && !isDestroyed && !isExpired();
    }

    /**
     * baseAdParameter must be non-null, because its fields are read here right away.
     */
    public AbstractAd(Context context, BaseAdParameter baseAdParameter, AdEventListener eventListener) {
        mContext = context;
        mBaseAdParameter = baseAdParameter;
        mEventListener = eventListener;
        mTimestamp = mBaseAdParameter.timestamp;
        sampleClassName = mBaseAdParameter.sampleClassName;
        sourceTag = mBaseAdParameter.sourceTag;
        sourceTypeTag = mBaseAdParameter.sourceTypeTag;
        SessionId = mBaseAdParameter.sessionId;
        isSupportDeepLink = mBaseAdParameter.isSupportDeepLink;
        mAdSize = mBaseAdParameter.adSize;
    }

    private void loadAdStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty or missing id fails the load at once, with no timeout and no request logged.
        mPlacementId = onParseJsonParameter(mBaseAdParameter.classData);
        if (TextUtils.isEmpty(mPlacementId)) {
            MediationAdError error = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
            fail(error, error.message);
        } else {
            onHulkAdReady();
            // The timer starts before the request so that a load that never returns still ends in
            // a timeout failure.
            startWaitingTimeout();
            internalLoadStart();
            final String sourceTypeTag = mBaseAdParameter.sourceTypeTag;
            // Only "txr" and "plr" sources load on a background executor. All others call
            // onHulkAdLoad on the caller's thread.
            if ("txr".equals(sourceTypeTag) || "plr".equals(sourceTypeTag)) {
                AdExecutors.loadExecutor.execute(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7577, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        onHulkAdLoad();
                    }
                });
            } else {
                onHulkAdLoad();
            }
        }
    }

    /**
     * Returns "" when the content is not JSON and no ad_pid key exists, so both cases reach the
     * empty-id failure.
     */
    private String getPlacementId(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 7599, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
        } catch (Exception ex) {
            // not valid JSON, treated as no placement id
        }
        if (jsonObject == null) {
            return "";
        }
        String placeID = jsonObject.optString("ad_pid");
        return placeID;
    }

    @Override
    public boolean isExpired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7600, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long currentTime = System.currentTimeMillis();
        // The ad is also expired when the clock reads before the load timestamp, for example after
        // the device time is set back.
        return currentTime < mTimestamp || currentTime - mTimestamp > mExpireTime;
    }

    private void setExpireTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A positive per-class expiry overrides the one from the parameters. The default of 0
        // means the parameter value is used.
        if (getExpiredTime() > 0) {
            mExpireTime = this.getExpiredTime();
        } else {
            mExpireTime = mBaseAdParameter.expireTime;
        }
    }

    private void addRewardCache(AbstractAd<T> ad) {
        if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 7583, new Class[]{AbstractAd.class}, Void.TYPE).isSupported) {
            return;
        }
        // The late ad is wrapped and stored under its unit id and placement id so a later request
        // can reuse it. isFromCache marks its tracking events.
        AdContainer container = new AdContainer();
        container.setSplashAd(ad);
        isFromCache = true;
        RewardAdCache.getInstance().putAd(ad.getUnitId(), mPlacementId, container);
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    private void loadAdFail(MediationAdError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7580, new Class[]{MediationAdError.class}, Void.TYPE).isSupported) {
            return;
        }
        internalLoadFail(error);
        // onHulkAdError returning true means the subclass handled the error, so the listener is
        // neither told nor cleared.
        if (!onHulkAdError(error) && mEventListener != null) {
            mEventListener.onAdLoadFailed(error, null);
            // Cleared after use so the listener gets at most one load result.
            mEventListener = null;
        }
    }

    private void loadAdSucceed(T ad) {
        if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 7581, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The expiry window counts from the success time, not from the request.
        mBaseAdParameter.timestamp = System.currentTimeMillis();
        mTimestamp = mBaseAdParameter.timestamp;
        // Cancels the pending timeout before any more work so it cannot fire during delivery.
        internalLoadSucceed();
        AbstractAd<T> responseAd = onHulkAdSucceed(ad);

        logSourceSucceedEvent(new MediationAdError(ErrorCode.RESULT_0K.code, ErrorCode.RESULT_0K.message));
        AdReporter.recordLastShow(getPlacementId());
        setExpireTime();
        // 这里需要进行超时判断
        if (!isTimeout && mEventListener != null) {
            if (mEventListener != null) {
                mEventListener.onAdLoaded(responseAd, false);
                mEventListener = null;
            }
        } else {
            addRewardCache(responseAd);
        }
    }

    private void loadAdDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        internalDestroy();
        onHulkAdDestroy();
    }

    public void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loadAdStart();
    }

    public void succeed(T result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7586, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.loadAdSucceed(result);
    }

    public void fail(MediationAdError error, String extra) {
        if (PatchProxy.proxy(new Object[]{error, extra}, this, changeQuickRedirect, false, 7587, new Class[]{MediationAdError.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.loadAdFail(error);
        // The listener is notified before the failure is logged. On timeout the logged error is
        // replaced by NETWORK_TIMEOUT.
        logSourceFailEvent(error, extra);
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A timed-out ad that was never displayed is not torn down, because it may be sitting in
        // the reward cache for later use. Only the listener is dropped.
        if (!isTimeout || isDisplayed()) {
            this.isDestroyed = true;
            loadAdDestroy();
        }
        mEventListener = null;
    }


    private void internalLoadStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logSourceRequestEvent();
    }

    private void internalLoadSucceed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The handler holds nothing but the timeout runnable, so clearing all of its callbacks
        // cancels the timeout.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadFail(MediationAdError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7591, new Class[]{MediationAdError.class}, Void.TYPE).isSupported) {
            return;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the failure is reported so that a later success sees it and caches the ad
        // instead.
        this.isTimeout = true;
        MediationAdError error = new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code, ErrorCode.NETWORK_TIMEOUT.message);
        loadAdFail(error);
    }

    private void startWaitingTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The delay comes straight from the parameters. A zero or negative value makes the timeout
        // run on the next main-loop pass.
        long timeout = mBaseAdParameter.timeout;
        // Drops any earlier timer so repeated loads keep only one timeout pending.
        mMainHandler.removeCallbacksAndMessages(null);
        mMainHandler.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7576, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onTimeout();
            }
        }, timeout);
    }

    private void logSourceRequestEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // elapsedRealtime is used so that wall-clock changes do not distort the recorded
        // durations.
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
    }

    private void logSourceSucceedEvent(MediationAdError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7596, new Class[]{MediationAdError.class}, Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.responseTime = SystemClock.elapsedRealtime();
        // The isTimeout flag tells tracking whether this success came after the timeout.
        trackingLoad(error, this.isTimeout, ErrorCode.RESULT_0K.code);
    }

    private void logSourceFailEvent(MediationAdError error, String extra) {
        if (PatchProxy.proxy(new Object[]{error, extra}, this, changeQuickRedirect, false, 7597, new Class[]{MediationAdError.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.responseTime = SystemClock.elapsedRealtime();
        if (isTimeout) {
            error = new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code, ErrorCode.NETWORK_TIMEOUT.message);
        }
        trackingLoad(error, this.isTimeout, extra);
    }

    public String getUnitId() {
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
    public int getCost() {
        return mBaseAdParameter.cost;
    }

    @Override
    public void recordImp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackingImpression();
        // Impressions from "txr" sources skip the placement, unit and source-type reports.
        // Exposure always sends them.
        boolean flag = mBaseAdParameter == null || !TextUtils.equals(mBaseAdParameter.sourceTypeTag, "txr");
        if (flag) {
            AdReporter.recordShow(getPlacementId());
            AdReporter.recordPopup(getUnitId());
            AdReporter.recordClick(mBaseAdParameter.sourceTypeTag);
        }
    }

    @Override
    public void recordClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackingClick();
    }

    @Override
    public void recordExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackingExposure();
        AdReporter.recordShow(getPlacementId());
        AdReporter.recordPopup(getUnitId());
        AdReporter.recordClick(mBaseAdParameter.sourceTypeTag);
    }

    @Override
    public void recordDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackingDismiss();
    }

    @Override
    public void recordCallShowAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackinCallShowAd();
    }

    @Override
    public void recordReward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackingReward();
    }

    private void trackingImpression() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.impressionTime = SystemClock.elapsedRealtime();
        AdImpressionEvent event = new AdImpressionEvent(84029557);
        EventDispatcher.submit(event.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getImpressionDuration(), isFromCache));
    }

    private void trackingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.clickTime = SystemClock.elapsedRealtime();
        AdImpressionEvent event = new AdImpressionEvent(84029813);
        EventDispatcher.submit(event.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getClickDuration(), isFromCache));
    }

    private void trackingDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.closeTime = SystemClock.elapsedRealtime();
        AdImpressionEvent event = new AdImpressionEvent(84020853);
        EventDispatcher.submit(event.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getDismissDuration(), isFromCache));
    }

    private void trackingReward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.rewardTime = SystemClock.elapsedRealtime();
        AdImpressionEvent event = new AdImpressionEvent(84021109);
        EventDispatcher.submit(event.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getRewardDuration(), isFromCache));
    }

    private void trackingExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.exposureTime = SystemClock.elapsedRealtime();
        AdImpressionEvent event = new AdImpressionEvent(84018805);
        EventDispatcher.submit(event.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getExposureDuration(), isFromCache));
    }

    private void trackingLoad(MediationAdError error, boolean timeout, String extra) {
        // A Robust patch receives the boolean packed as a Byte, 1 or 0.
        if (PatchProxy.proxy(new Object[]{error, Byte.valueOf(timeout ? (byte) 1 : 0), extra}, this, changeQuickRedirect, false, 7612, new Class[]{MediationAdError.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AdLoadResultEvent event = new AdLoadResultEvent();
        // error must be non-null, because its message is read here.
        EventDispatcher.submit(event.fillResult(mBaseAdParameter, mBaseAdParameter.getLoadDuration(), error.message, timeout, extra));
    }

    private void trackinCallShowAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.callShowTime = SystemClock.elapsedRealtime();
        AdImpressionEvent event = new AdImpressionEvent(84024181);
        EventDispatcher.submit(event.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getCallShowDuration(), isFromCache));
    }

    @Override
    public boolean isRewarded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7614, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.isRewarded();
    }

    @Override
    public void notifyRewarded(RewardItem reward) {
        if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 7615, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.notifyRewarded(reward);
    }
}

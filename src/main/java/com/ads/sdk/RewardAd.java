package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Base for one ad-source load: starts a timeout, forwards exactly one success or failure to the
 * listener, and caches results that arrive after the timeout or after the listener is released.
 */
public abstract class RewardAd<T> extends AbstractSplashAd<SplashEventListener, SplashAdResult> {
    /**
     * In every method, if PatchProxy.isSupport accepts this redirect, the call goes to
     * accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by onTimeout and never reset. It routes a late success to the cache and marks later
     * load events as timed out.
     */
    private boolean isTimeout;
    /**
     * Runs on the main looper, so the timeout callback fires on the main thread.
     * removeCallbacksAndMessages(null) clears only this instance's pending timeout.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = "";
    private static final boolean DEBUG = false;
    public Context mContext;

    /**
     * 缓存用的广告位id
     */
    public String mPlacementId;

    private boolean isDestroyed;
    public boolean isFromCache;

    public MediationAdSize mAdSize;
    public View mSkipView;
    public boolean isSupportDeepLink;
    public boolean isInterWrapper;
    public int mTimeout;

    public AdListener mCustomEventSplashAdListener;
    public AdvertiserInfo mResolveAdData;

    /**
     * Copies the request parameters into fields. mBaseAdParameter must not be null here, and most
     * methods below read it without a check.
     */
    public RewardAd(Context context, SplashAdResult baseAdParameter, AdListener listener) {
        this.mContext = context;
        this.mBaseAdParameter = baseAdParameter;
        this.mCustomEventSplashAdListener = listener;
        this.mTimestamp = baseAdParameter.timestamp;
        this.sampleClassName = baseAdParameter.sampleClassName;

        this.sourceTag = this.mBaseAdParameter.sourceTag;
        this.sourceTypeTag = this.mBaseAdParameter.appId;
        this.SessionId = baseAdParameter.sessionId;

        this.isSupportDeepLink = baseAdParameter.isVideoCached;
        this.mAdSize = this.mBaseAdParameter.adSize;
        this.mSkipView = this.mBaseAdParameter.adView;
        this.isInterWrapper = this.mBaseAdParameter.isClicked;
        // Narrowed to int. startWaitingTimeout reads the long value from mBaseAdParameter instead
        // of this field.
        this.mTimeout = (int) this.mBaseAdParameter.timeout;
    }

    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    /**
     * Valid only when loaded, not destroyed and not expired, so a cached ad turns invalid once its
     * expiry passes.
     */
    @Override
    public boolean isValidAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7373, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7373, new Class[0], Boolean.TYPE);
        }
        return isAdLoaded() && !isDestroyed && !isExpired();
    }


    /**
     * Steps run in a fixed order: parse the placement, start the timeout, stamp the request time,
     * then load. If the placement is empty, the load fails at once and no timeout is started.
     */
    private void loadAdStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7374, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7374, new Class[0], Void.TYPE);
            return;
        }
        // 解析json参数
        String placementId = mPlacementId = onParseJsonParameter(mBaseAdParameter.classData);

        // Covers null or malformed classData as well as a missing "ad_pid", since parsePlacementId
        // returns "" for all of them.
        if (TextUtils.isEmpty(placementId)) {
            MediationAdError adError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
            fail(adError, adError.code);
            return;
        }
        onHulkAdReady();
        // Started before onHulkAdLoad, so a source that answers synchronously still finds a
        // pending timeout to cancel.
        startWaitingTimeout(); //开始 timeout
        internalLoadStart();
            // For "txs" the load runs on AdExecutors.loadExecutor and this method returns before
            // it starts. Other sources load on the calling thread.
            if ("txs".equals(mBaseAdParameter.appId)) {
                //txs 来源在线程池中异步发起广告请求
                AdExecutors.loadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        onHulkAdLoad();
                    }
                });
            } else {
                onHulkAdLoad();
            }
    }

    /**
     * The pending timeout is cancelled first, so onTimeout cannot follow a real failure.
     */
    private void loadAdFail(MediationAdError error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 7375, new Class[]{MediationAdError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 7375, new Class[]{MediationAdError.class}, Void.TYPE);
            return;
        }
        internalLoadFail(error);
        // If onHulkAdError returns true, the subclass has handled the error and the listener is
        // not told.
        if(!onHulkAdError(error)){
            if (mCustomEventSplashAdListener != null) {
                mCustomEventSplashAdListener.onFail(error, null);
                // Cleared after the first callback, so a second failure (for example a timeout and
                // then the real error) reaches the listener only once.
                mCustomEventSplashAdListener = null;
            }
        }
    }

    /**
     * Cancelling the timeout comes first, so onTimeout cannot run while this success is being
     * handled.
     */
    private void loadAdSucceed(T plugin) {
        if (PatchProxy.isSupport(new Object[]{plugin}, this, changeQuickRedirect, false, 7376, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{plugin}, this, changeQuickRedirect, false, 7376, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        internalLoadSucceed();
        // The timestamp is reset to the success time, so expiry counts from the load, not from the
        // request.
        mBaseAdParameter.timestamp= System.currentTimeMillis();
        mTimestamp=mBaseAdParameter.timestamp;
        RewardAd<T> adrender = onHulkAdSucceed(plugin);

        MediationAdError adError = new MediationAdError(ErrorCode.RESULT_0K.code, ErrorCode.RESULT_0K.message);
        logSourceSucceedEvent(adError);
        AdReporter.recordLastShow(getPlacementId());
        // Must follow the timestamp reset, because isExpired measures mExpireTime from mTimestamp.
        setExpireTime(); //设置过期时间

        //超时或监听已释放时加入缓存，否则回调监听
        if (isTimeout || mCustomEventSplashAdListener == null) {
            // Taken after a timeout or once the listener is gone. The ad is cached only if
            // onHulkAdSucceed returned one and isAllowAddCache allows it; otherwise it is dropped.
            if (adrender != null && adrender.isAllowAddCache()) {
                addInterstitialCache(adrender);
            }
        } else {
            if (mCustomEventSplashAdListener != null) {
                mCustomEventSplashAdListener.onSucceed(adrender, false);
                // The listener gets one success at most and is released, so any later result goes
                // to the cache path.
                mCustomEventSplashAdListener = null;
            }
        }
    }

    private void setExpireTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7377, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7377, new Class[0], Void.TYPE);
            return;
        }
        // A positive getExpiredTime from a subclass wins. The base returns 0, so by default the
        // expiry comes from mBaseAdParameter.expireTime.
        if (getExpiredTime() > 0) {
            this.mExpireTime = getExpiredTime();
        } else {
            this.mExpireTime = mBaseAdParameter.expireTime;
        }

    }

    /**
     * 增加插屏缓存
     */
    private void addInterstitialCache(RewardAd<T> adrender) {
        if (PatchProxy.isSupport(new Object[]{adrender}, this, changeQuickRedirect, false, 7378, new Class[]{RewardAd.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adrender}, this, changeQuickRedirect, false, 7378, new Class[]{RewardAd.class}, Void.TYPE);
            return;
        }
        AdContainer adContainer = new AdContainer();
        adContainer.setRewardAd(adrender);
        // Set on this instance and reported by every later tracking event, even when adrender is
        // another object. Entries are keyed by unit id and placement id.
        isFromCache = true;
        BannerAdCache.getInstance().putAd(getUnitId(), mPlacementId, adContainer);
    }


    private void loadAdDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7379, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7379, new Class[0], Void.TYPE);
            return;
        }
        internalDestroy();
        onHulkAdDestroy();
    }


    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7380, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7380, new Class[0], Void.TYPE);
            return;
        }
        loadAdStart();
    }


    public void succeed(T plugin) {
        if (PatchProxy.isSupport(new Object[]{plugin}, this, changeQuickRedirect, false, 7381, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{plugin}, this, changeQuickRedirect, false, 7381, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        loadAdSucceed(plugin);
    }

    public void fail(MediationAdError error, String resultCode) {
        if (PatchProxy.isSupport(new Object[]{error, resultCode}, this, changeQuickRedirect, false, 7382, new Class[]{MediationAdError.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error, resultCode}, this, changeQuickRedirect, false, 7382, new Class[]{MediationAdError.class, String.class}, Void.TYPE);
            return;
        }

        loadAdFail(error);
        logSourceFailEvent(error, resultCode);
    }


    @Override
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7383, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7383, new Class[0], Void.TYPE);
            return;
        }

        // An ad that timed out and was never shown is not marked destroyed, so a result cached
        // later can still pass isValidAd.
        if (!isTimeout || isDisplayed()) {
            isDestroyed = true;
            loadAdDestroy();
        }
        // Always released, so no callback reaches the caller after destroy.
        if ( mCustomEventSplashAdListener != null){
            mCustomEventSplashAdListener = null;
        }

    }

    private void internalLoadStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7384, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7384, new Class[0], Void.TYPE);
            return;
        }
        logSourceRequestEvent();
    }

    private void internalLoadSucceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7385, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7385, new Class[0], Void.TYPE);
            return;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalLoadFail(MediationAdError error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 7386, new Class[]{MediationAdError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 7386, new Class[]{MediationAdError.class}, Void.TYPE);
            return;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void internalDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7387, new Class[0], Void.TYPE);
            return;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 自定义超时
     */
    private void onTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7388, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7388, new Class[0], Void.TYPE);
            return;
        }
        // Set before failing so that a success arriving later is cached rather than delivered.
        // This path calls loadAdFail directly, so no load-result event is logged here.
        isTimeout = true;
        //超时，以 ErrorCode.NETWORK_TIMEOUT 走失败流程
        loadAdFail(new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code,ErrorCode.NETWORK_TIMEOUT.message));

    }

    /**
     * The delay is in milliseconds and comes from mBaseAdParameter.timeout. A zero or negative
     * value fires on the next main-loop pass.
     */
    private void startWaitingTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7389, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7389, new Class[0], Void.TYPE);
            return;
        }
        //获取超时时间
        long timeout = mBaseAdParameter.timeout;
        // Clears any timeout left from an earlier load on this instance, so only one is ever
        // pending.
        mMainHandler.removeCallbacksAndMessages(null);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeout();
            }
        }, timeout);
    }

    //=====非 abstract =====
    public String onParseJsonParameter(String classData) {
        if (PatchProxy.isSupport(new Object[]{classData}, this, changeQuickRedirect, false, 7390, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{classData}, this, changeQuickRedirect, false, 7390, new Class[]{String.class}, String.class);
        }
        //"ad_pid"
        return parsePlacementId(classData);
    }


    /**
     * 实现class的广告位，即placementId
     *
     * @return
     */
    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public void onHulkAdReady() {
    }


    //=====abstract =====
    public abstract void onHulkAdDestroy();
    public abstract void onHulkAdLoad();
    public abstract boolean onHulkAdError(MediationAdError error);

    public abstract RewardAd<T> onHulkAdSucceed(T plugin);

    public abstract void setContentAd(T content);


    public abstract AdFormat onHulkAdStyle();

    /**
     * @return true:允许添加缓存，false:不允许添加缓存
     */
    public abstract boolean isAllowAddCache();

    /*******************************************
     * 解析配置信息
     *****************************************************/

    /**
     * 实现class的广告位，即placementId
     *
     * @param json
     * @return
     */
    private String parsePlacementId(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 7391, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 7391, new Class[]{String.class}, String.class);
        }
        // new JSONObject throws on null or malformed input. Both cases are caught and give "".
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);
        } catch (Exception e) {
            // ignored
        }
        if (jsonObj == null) {
            return "";
        }
        // optString returns "" when "ad_pid" is absent.
        return jsonObj.optString("ad_pid");
    }

    private void logSourceRequestEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7392, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7392, new Class[0], Void.TYPE);
            return;
        }
        // 记录开始请求时间
        mBaseAdParameter.requestTime = SystemClock.elapsedRealtime();
    }

    private void logSourceSucceedEvent(MediationAdError error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 7393, new Class[]{MediationAdError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 7393, new Class[]{MediationAdError.class}, Void.TYPE);
            return;
        }
        //记录加载结束时间
        mBaseAdParameter.responseTime = SystemClock.elapsedRealtime();
        // After a timeout the event carries NETWORK_TIMEOUT in place of the success code, even
        // though the ad loaded.
        trackingLoad(isTimeout ? new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code, ErrorCode.NETWORK_TIMEOUT.message) : error, isTimeout, ErrorCode.RESULT_0K.code);
    }

    private void logSourceFailEvent(MediationAdError error, String resultCode) {
        if (PatchProxy.isSupport(new Object[]{error, resultCode}, this, changeQuickRedirect, false, 7394, new Class[]{MediationAdError.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error, resultCode}, this, changeQuickRedirect, false, 7394, new Class[]{MediationAdError.class, String.class}, Void.TYPE);
            return;
        }
        //记录加载结束时间
        mBaseAdParameter.responseTime = SystemClock.elapsedRealtime();
        trackingLoad(isTimeout ? new MediationAdError(ErrorCode.NETWORK_TIMEOUT.code, ErrorCode.NETWORK_TIMEOUT.message) : error, isTimeout, resultCode);
    }

    @Override
    public boolean isExpired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7395, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7395, new Class[0], Boolean.TYPE);
        }
        long now = System.currentTimeMillis();
        // A clock set back before mTimestamp also counts as expired. Example: mTimestamp 10000 and
        // mExpireTime 3000 means expired once now exceeds 13000.
        return now < mTimestamp || now - mTimestamp > mExpireTime;
    }

    /**
     * Returns "" rather than null when there are no parameters.
     */
    public String getUnitId() {
        return null != mBaseAdParameter ? mBaseAdParameter.placementId : "";

    }

    public String getOfferClass() {
        return null != mBaseAdParameter ? mBaseAdParameter.className : "";

    }


    @Override
    public void recordClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7396, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7396, new Class[0], Void.TYPE);
            return;
        }
        trackingClick();
    }

    @Override
    public void recordImp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7397, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7397, new Class[0], Void.TYPE);
            return;
        }
        trackingImpression();


            // For "txs" sources the show, popup and click counters are not recorded on impression.
            // recordExposure records them for every source.
            boolean flag = mBaseAdParameter == null ? true : (!TextUtils.equals(
                    (mBaseAdParameter.appId), "txs"));
            if (flag) {
                AdReporter.recordShow(getPlacementId());
                AdReporter.recordPopup(getUnitId());
                AdReporter.recordClick(mBaseAdParameter.appId);
            }
    }

    @Override
    public void recordDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7398, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7398, new Class[0], Void.TYPE);
            return;
        }
        trackingDismiss();
    }

    @Override
    public void recordExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7399, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7399, new Class[0], Void.TYPE);
            return;
        }
        trackingExposure();
        AdReporter.recordShow(getPlacementId());
        AdReporter.recordPopup(getUnitId());
        AdReporter.recordClick(mBaseAdParameter.appId);
    }

    @Override
    public void recordCallShowAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7400, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7400, new Class[0], Void.TYPE);
            return;
        }
        trackinCallShowAd();
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7401, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7401, new Class[0], String.class);
        }
        return mBaseAdParameter.toString() + "\n"
                + " getOfferClass = " + getOfferClass() + "\n"
                + " getUnitId = " + getUnitId() + "\n"
                + " isExpired = " + isExpired() + "\n"
                + " getPlacementID = " + getPlacementId() + "\n"
                + " isDisplayed = " + isDisplayed() + "\n"
                + " isAdLoaded = " + isAdLoaded()
                ;
    }

    @Override
    public int getCost() {
        return mBaseAdParameter.loadCount;
    }

    @Override
    public long getExpiredTime() {
        return 0;
    }


    /**
     * Each tracking method stamps one time field on mBaseAdParameter before building its event, so
     * the duration getter reads the new stamp.
     */
    private void trackingImpression() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7402, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7402, new Class[0], Void.TYPE);
            return;
        }
        mBaseAdParameter.loadStartTime = SystemClock.elapsedRealtime();
        AdImpressionEvent loadFinishEvent = new AdImpressionEvent(84029557);
        EventDispatcher.submit(loadFinishEvent.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getFillDuration(),isFromCache));
    }

    private void trackingClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7403, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7403, new Class[0], Void.TYPE);
            return;
        }
        mBaseAdParameter.loadEndTime = SystemClock.elapsedRealtime();
        AdImpressionEvent impressionEvent = new AdImpressionEvent(84029813);
        EventDispatcher.submit(impressionEvent.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getRenderDuration(),isFromCache));
    }

    private void trackingDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7404, new Class[0], Void.TYPE);
            return;
        }
        mBaseAdParameter.showStartTime = SystemClock.elapsedRealtime();
        AdImpressionEvent show = new AdImpressionEvent(84020853);
        EventDispatcher.submit(show.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getShowStartDuration(),isFromCache));
    }

    private void trackingExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7405, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7405, new Class[0], Void.TYPE);
            return;
        }
        mBaseAdParameter.closeTime = SystemClock.elapsedRealtime();
        AdImpressionEvent closeFinishEvent = new AdImpressionEvent(84018805);
        EventDispatcher.submit(closeFinishEvent.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getCloseDuration(),isFromCache));
    }

    private void trackingLoad(MediationAdError error, boolean timeout, String resultCode) {
        if (PatchProxy.isSupport(new Object[]{error, new Byte(timeout ? (byte) 1 : (byte) 0), resultCode}, this, changeQuickRedirect, false, 7406, new Class[]{MediationAdError.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error, new Byte(timeout ? (byte) 1 : (byte) 0), resultCode}, this, changeQuickRedirect, false, 7406, new Class[]{MediationAdError.class, Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        AdLoadResultEvent event = new AdLoadResultEvent();
        // error must not be null, because its code is read directly.
        EventDispatcher.submit(event.fillResult(mBaseAdParameter, mBaseAdParameter.getLoadDuration(), error.code, timeout, resultCode));
    }

    private void trackinCallShowAd(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7407, new Class[0], Void.TYPE);
            return;
        }
        mBaseAdParameter.downloadEndTime = SystemClock.elapsedRealtime();
        AdImpressionEvent downloadFinishEvent = new AdImpressionEvent(84024181);
        EventDispatcher.submit(downloadFinishEvent.fillAdData(this, mBaseAdParameter, mBaseAdParameter.getDownloadDuration(),isFromCache));
    }
}

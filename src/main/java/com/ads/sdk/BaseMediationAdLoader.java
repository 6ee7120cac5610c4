package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * 广告请求loader基类
 */
public abstract class BaseMediationAdLoader<AdOption extends AdConfigSource, WrapperAd extends org.lorvaria.mediation.core.base.AdResult> {


    protected AdOption adOption;
    protected org.lorvaria.mediation.core.base.AdStateCallback stateCallback;

    private AbstractAdLoadWorker adLoader;
    private org.lorvaria.mediation.core.base.BaseAdParameter adParameter;
    private StrategyLoader strategyLoader;
    protected Context context;

    protected String sceneId;
    private boolean autoShow = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean bidding = false;

    public BaseMediationAdLoader(Context context,
                         String positionId,
                         String sceneId,
                         AdOption adOption) {
        // Keeps the application context so this loader does not hold on to an Activity passed in.
        this.context = context.getApplicationContext();
        this.positionId = positionId;
        this.sceneId = sceneId;
        // Passed into every StrategyRequest built by requestStrategy.
        this.bidding = adOption.isRequired();
        this.adOption = adOption;

        this.strategyLoader = new StrategyLoader(context);
        // Must run after positionId, sceneId and adOption are assigned, because it reads them. It
        // must also run before createAdLoader, which receives adParameter. getAdType and
        // configureRequest are called here, during the superclass constructor, so subclass fields
        // are not yet initialised when they run.
        initRequest();
        adLoader = createAdLoader(context, adOption, adParameter);
    }

    /**
     * 具体广告req类型
     */
    public abstract AdFormat getAdType();

    /**
     * 手动配置req数据
     */
    public abstract void configureRequest(org.lorvaria.mediation.core.base.BaseAdParameter parameter, AdConfigSource option);

    /**
     * 真正的广告加载
     */
    public abstract AbstractAdLoadWorker createAdLoader(Context context, AdOption adOption,
                                                        org.lorvaria.mediation.core.base.BaseAdParameter baseAdParameter);


    /**
     * 包装出具体的广告结果
     */
    public abstract WrapperAd wrapAd(AdContainer adContainer);


    protected String positionId;

    /**
     * 初始化req
     */
    private void initRequest() {
        // One parameter object is built per loader. Later steps write into it, as onSuccess does
        // with adParameter.sourceId.
        adParameter = new org.lorvaria.mediation.core.base.BaseAdParameter();
        adParameter.placementId = positionId;
        adParameter.from = sceneId;
        adParameter.isSupportDeepLink = adOption.isShowAllowed();
        adParameter.rotation = adOption.isEnabled();
        adParameter.timeout = adOption.getIntervalMs();
        adParameter.adSize = adOption.getAdInfo();
        adParameter.adCount = adOption.getMaxCount();
        adParameter.loadCount = adOption.getMinCount();
        adParameter.requestType = getAdType();
        configureRequest(adParameter, adOption);
    }


    public void setListener(org.lorvaria.mediation.core.base.AdStateCallback listener) {
        this.stateCallback = listener;
    }


    /**
     * When a precondition fails, checkPrecondition has already reported the error, so no strategy
     * is requested.
     */
    public void load(){
        if (checkPrecondition()) {
            requestStrategy();
        }
    }

    public void startLoad() {
        // Nothing in this class sets autoShow back to false, so every later load() also passes
        // true.
        autoShow = true;
        load();
    }

    private void requestStrategy() {
        // Monotonic clock, so the reported duration is not affected by wall-clock changes.
        final long startTime = SystemClock.elapsedRealtime();
        StrategyRequest request = new StrategyRequest(positionId, bidding);
        final String requestKey = getRequestKey();
        request.setTrigger(requestKey);
        // StrategyLoader keeps a single callback, so each request replaces the previous one.
        strategyLoader.setCallback(new StrategyLoader.StrategyCallback() {
            @Override
            public void onError(MediationAdError error) {
                // Strategy failures always take the fromCache=true branch of dispatchError.
                dispatchError(error, true, null);
                reportLoadResult(error, startTime);
            }

            @Override
            public void onSuccess(Placement placement) {
                // Written onto the shared parameters before the worker load is posted.
                adParameter.sourceId = placement.getTag();
                onStrategyLoaded(placement);
            }
        });
        strategyLoader.loadStrategy(request, sceneId);
    }

    private void reportLoadResult(MediationAdError error, long startTime) {
        // For example, startTime 1000 and now 1350 give a reported duration of 350 ms.
        long duration = SystemClock.elapsedRealtime() - startTime;
        AdRequestFailEvent reportEvent = new AdRequestFailEvent();
        EventDispatcher.submit(reportEvent.fillLoadResult("", positionId, duration, error.code, false));
    }

    private void onStrategyLoaded(final Placement placement) {
        // Posted to the main thread. When this runs on the main thread, the listener set below is
        // already in place before the worker starts.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adLoader.load(placement, autoShow);
            }
        });
        adLoader.setListener(new AdWorkerLoadListener() {
            @Override
            public void onAdReady(AdContainer adContainer, boolean cache) {
                WrapperAd wrapAd = wrapAd(adContainer);
                if (wrapAd != null) {
                    onAdLoaded(wrapAd, cache);
                } else {
                    // A null wrapper is reported as no fill, with fallback true.
                    onAdFailed(new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message),null, true);
                }
            }

            @Override
            public void onAdFailed(MediationAdError error, AdSource sampleId, boolean fallback) {
                // The worker's fallback flag becomes dispatchError's fromCache argument.
                dispatchError(error, fallback, sampleId);
            }

            @Override
            public void onAdError(AdSource sampleId) {
                // Unlike errors, this is forwarded on the calling thread, not posted.
                if (stateCallback != null) {
                    stateCallback.succeed(sampleId);
                }
            }
        });
    }


    /**
     * stateCallback is read when the runnable runs, so a destroy() before then drops the error.
     */
    private void dispatchError(final MediationAdError error, final boolean fromCache, final AdSource strategy) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stateCallback != null) {
                    // For the four listener types with fromCache true, both a(error, strategy) and
                    // onAdError(error) are called. In every other case only a is called. The first
                    // matching type wins.
                    if (stateCallback instanceof SplashAdListener && fromCache) {
                        stateCallback.fail(error, strategy);
                        ((SplashAdListener) stateCallback).onAdError(error);
                    } else if (stateCallback instanceof InterstitialAdErrorCallback && fromCache) {
                        stateCallback.fail(error, strategy);
                        ((InterstitialAdErrorCallback) stateCallback).onAdError(error);
                    } else if (stateCallback instanceof NativeAdErrorCallback && fromCache) {
                        stateCallback.fail(error, strategy);
                        ((NativeAdErrorCallback) stateCallback).onAdError(error);
                    } else if (stateCallback instanceof RewardAdErrorCallback && fromCache) {
                        stateCallback.fail(error, strategy);
                        ((RewardAdErrorCallback) stateCallback).onAdError(error);
                    } else {
                        stateCallback.fail(error, strategy);
                    }
                }
            }
        });
    }

    /**
     * 广告请求成功的回调
     */
    public void onAdLoaded(WrapperAd wrapAd, boolean cache) {
        // A local copy ensures the null check and the call see the same listener. This call is not
        // posted to the main thread.
        org.lorvaria.mediation.core.base.AdStateCallback callback = this.stateCallback;
        if (callback != null) {
            callback.notifyState(wrapAd, cache);
        }
    }


    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        // Reports true while either the strategy phase or the ad phase is running.
        return adLoader.isLoading() || strategyLoader.isLoading();
    }

    /**
     * 销毁
     */
    public void destroy(){
        // Cleared first, so error runnables already posted find no listener.
        stateCallback = null;
        adLoader.cancel();
    }


    private static String getRequestKey() {
        // The device id serves as the strategy request trigger.
        return DeviceIds.getDeviceId();
    }

    /**
     * 校验参数
     */
    private boolean checkPrecondition() {
        // Checks run in order and the first failure is the one reported. Each failure is
        // dispatched with fromCache true.
        if (!org.lorvaria.mediation.openapi.HulkSdk.isInitialized()) {
            dispatchError(new MediationAdError(ErrorCode.HULK_SDK_NOT_INIT.code, ErrorCode.HULK_SDK_NOT_INIT.message), true, null);
            return false;
        }

        if (TextUtils.isEmpty(positionId)) {
            dispatchError(new MediationAdError(ErrorCode.AD_UNITID_EMPTY.code, ErrorCode.AD_UNITID_EMPTY.message), true, null);
            return false;
        }

        // When getOptions() returns null, this check passes.
        if (org.lorvaria.mediation.openapi.HulkSdk.getOptions() != null && !org.lorvaria.mediation.openapi.HulkSdk.getOptions().isAllowed()) {
            dispatchError(new MediationAdError(ErrorCode.AD_ENABLE_CLOSED_ERROR.code, ErrorCode.AD_ENABLE_CLOSED_ERROR.message), true, null);
            return false;
        }

        if (BlacklistManager.isLimitedPos(AppContext.getAppContext(), positionId)) {
            dispatchError(new MediationAdError(ErrorCode.SKIP_POSITIONID.code, ErrorCode.SKIP_POSITIONID.message), true, null);
            return false;
        }
        return true;
    }

}

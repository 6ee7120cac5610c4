package com.ads.sdk;

import android.content.Context;

/**
 * 插屏请求
 */
public class InterstitialAdLoader extends BaseMediationAdLoader<org.lorvaria.mediation.openapi.InterstitialAdConfig, org.lorvaria.mediation.openapi.InterstitialAd> {

    private org.lorvaria.mediation.openapi.InterstitialAd interstitialListener;

    /**
     * 创建loader实例
     */
    @Override
    public AbstractAdLoadWorker createAdLoader(Context loadParam, org.lorvaria.mediation.openapi.InterstitialAdConfig adOption,
                                               org.lorvaria.mediation.core.base.BaseAdParameter dynamicParam) {
        // Receives the parameter object that the base class built in initRequest.
        return new InterstitialLoader(loadParam, adOption, dynamicParam);
    }

    /**
     * 设置样式类型为插屏
     */
    @Override
    public AdFormat getAdType() {
        return AdFormat.TYPE_INTERSTITIAL;
    }

    public InterstitialAdLoader(Context context, String positionId, String sceneId, org.lorvaria.mediation.openapi.InterstitialAdConfig adOption) {
        super(context, positionId, sceneId, adOption);
    }

    /**
     * 自定义req参数
     */
    @Override
    public void configureRequest(org.lorvaria.mediation.core.base.BaseAdParameter parameter, AdConfigSource option) {

    }


    /**
     * 插屏广告包装
     */
    @Override
    public org.lorvaria.mediation.openapi.InterstitialAd wrapAd(AdContainer ad) {
        // Returns the listener instance itself, so the no-fill path in the base class is not
        // reached once a listener is set.
        return fetchInterstitial(ad);
    }

    public void setInterstitialListener(org.lorvaria.mediation.openapi.InterstitialAd interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public org.lorvaria.mediation.openapi.InterstitialAd fetchInterstitial(AdContainer ad) {
        // setInterstitialListener must be called before any ad is ready. Otherwise
        // interstitialListener is null here.
        interstitialListener.setAdContainer(ad);
        return interstitialListener;
    }


    /**
     * 插屏请求loader
     */
    public static class InterstitialLoader extends AbstractAdLoadWorker<org.lorvaria.mediation.openapi.InterstitialAdConfig> {

        public InterstitialLoader(Context context, org.lorvaria.mediation.openapi.InterstitialAdConfig baseAdOption, org.lorvaria.mediation.core.base.BaseAdParameter baseAdParameter) {
            super(context, baseAdOption, baseAdParameter);
        }

        /**
         * 设置缓存类型
         */
        @Override
        public AdCache<AdContainer> getAdCache() {
            return InterstitialAdCache.getInstance();
        }


        /**
         * 设置放置位类型
         */
        @Override
        public AdFormat getPoolProvider() {
            return AdFormat.TYPE_INTERSTITIAL;
        }

        /**
         * 配置广告请求数据
         */
        @Override
        public org.lorvaria.mediation.core.base.BaseAdParameter prepareConfig(org.lorvaria.mediation.core.base.BaseAdParameter realParam, AdSource strategyInfo) {
            org.lorvaria.mediation.core.base.BaseCustomAdParameter param = new org.lorvaria.mediation.core.base.BaseCustomAdParameter();
            param.placementId = realParam.placementId;
            param.sessionId = realParam.sessionId;
            param.isSupportDeepLink = realParam.isSupportDeepLink;
            param.adSize = realParam.adSize;
            // 超时时间至少 10 秒
            if (realParam.timeout < 10000) {
                param.timeout = 10000;
            } else {
                param.timeout = realParam.timeout;
            }
            param.adCount = realParam.adCount;
            param.classData = strategyInfo.getAdSource();
            param.realPlacementId = strategyInfo.getAdPid();
            // The same count feeds both cost and priority.
            param.cost = strategyInfo.getCount();
            param.priority = strategyInfo.getCount();
            param.className = strategyInfo.getAdClass();
            param.sampleClassName = strategyInfo.getAdClassName();
            // getFallbackType returns null here. Subclasses may override it.
            param.hulkAdType = getFallbackType();
            // Both flags are always set, whatever the strategy holds.
            param.isPreload = true;
            param.isVideoCached = true;
            // Fields such as from, rotation, loadCount, requestType and sourceId are not copied from realParam.
            param.requestId = realParam.requestId;

            return param;
        }

        public AdFormat getFallbackType() {
            return null;
        }
    }
}

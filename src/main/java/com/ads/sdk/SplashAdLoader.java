package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.openapi.SplashAd;
import org.lorvaria.mediation.openapi.AdRequestConfig;

public class SplashAdLoader extends BaseMediationAdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Must be set through setSplashAd before prepareAd runs, or prepareSplashAd throws
     * NullPointerException.
     */
    private SplashAd splashAd;


    public SplashAdLoader(Context ctx, String prefetchKey, String prefetchValue, AdRequestConfig config) {
        super(ctx, prefetchKey, prefetchValue, config);
    }

    @Override
    public AbstractAdLoadWorker createAdLoader(Context ctx, AdConfigSource config, BaseAdParameter adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8464, new Class[]{Context.class, AdConfigSource.class, BaseAdParameter.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        // Callers must pass an AdRequestConfig here, or the cast throws.
        return createSplashAdapter(ctx, (AdRequestConfig) config, adInfo);
    }

    public AbstractAdLoadWorker createSplashAdapter(Context ctx, AdRequestConfig config, BaseAdParameter adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8460, new Class[]{Context.class, AdRequestConfig.class, BaseAdParameter.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        return new SplashAdProvider(ctx, config, adInfo);
    }

    @Override
    public AdFormat getAdType() {
        return AdFormat.TYPE_SPLASH;
    }

    public void setSplashAd(SplashAd splash) {
        splashAd = splash;
    }

    @Override
    public void configureRequest(BaseAdParameter adInfo, AdConfigSource config) {
        if (PatchProxy.proxy(new Object[]{adInfo, config}, this, changeQuickRedirect, false, 8461, new Class[]{BaseAdParameter.class, AdConfigSource.class}, Void.TYPE).isSupported) {
            return;
        }
        AdRequestConfig splashConfig = (AdRequestConfig) config;
        // adView is only overwritten when the config supplies a non-null value, so an earlier adView
        // survives a null from getSkipView().
        if (adInfo != null && splashConfig != null && splashConfig.getSkipView() != null) {
            adInfo.adView = splashConfig.getSkipView();
        }
    }

    @Override
    public org.lorvaria.mediation.core.base.AdResult wrapAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8463, new Class[]{AdContainer.class}, org.lorvaria.mediation.core.base.AdResult.class);
        if (result.isSupported) {
            return (org.lorvaria.mediation.core.base.AdResult) result.result;
        }
        return prepareSplashAd(container);
    }

    public SplashAd prepareSplashAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8462, new Class[]{AdContainer.class}, SplashAd.class);
        if (result.isSupported) {
            return (SplashAd) result.result;
        }
        // Passes the container's rewardAd field, not nativeAd, to the splash object; the same SplashAd
        // instance is reused for every call.
        splashAd.setAd(container.rewardAd);
        return splashAd;
    }


    public static class SplashAdProvider extends AbstractAdLoadWorker<AdRequestConfig> {
        public static ChangeQuickRedirect changeQuickRedirect;


        public SplashAdProvider(Context ctx, AdRequestConfig config, BaseAdParameter adInfo) {
            super(ctx, config, adInfo);
        }


        public AdFormat getAdTypeLabel() {
            return AdFormat.TYPE_SPLASH;
        }

        @Override
        public AdCache<AdContainer> getAdCache() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8458, new Class[0], AdCache.class);
            if (result.isSupported) {
                return (AdCache) result.result;
            }
                // Splash loads read and fill the banner cache singleton, so splash and banner
                // entries share one pool.
                return BannerAdCache.getInstance();
            }

        @Override
        public AdFormat getPoolProvider() {
            return AdFormat.TYPE_SPLASH;
        }

        @Override
        public BaseAdParameter prepareConfig(BaseAdParameter adInfo, AdSource adSource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfo, adSource}, this, changeQuickRedirect, false, 8459, new Class[]{BaseAdParameter.class, AdSource.class}, BaseAdParameter.class);
            if (result.isSupported) {
                return (BaseAdParameter) result.result;
            }
            SplashAdResult splashResult = new SplashAdResult();
            splashResult.placementId = adInfo.placementId;
            splashResult.sessionId = adInfo.sessionId;
            splashResult.isSupportDeepLink = adInfo.isSupportDeepLink;
            splashResult.adSize = adInfo.adSize;
            // adView is the value configureRequest copied from the splash config.
            splashResult.adView = adInfo.adView;
            // 设置默认值
            if (adInfo.timeout <= 0) {
                splashResult.timeout = 3000;
            } else {
                splashResult.timeout = adInfo.timeout;
            }
            splashResult.realPlacementId = adSource.getAdPid();
            splashResult.cost = adSource.getCount();
            splashResult.adCount = adInfo.adCount;
            splashResult.classData = adSource.getAdSource();
            splashResult.className = adSource.getAdClass();
            splashResult.sampleClassName = adSource.getAdClassName();
            splashResult.hulkAdType = getAdTypeLabel();
            splashResult.priority = adSource.getCount();
            splashResult.requestId = adInfo.requestId;
            return splashResult;
        }


    }

}

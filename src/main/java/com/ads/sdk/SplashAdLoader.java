package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.c;
import org.lorvaria.mediation.openapi.SplashAd;
import org.lorvaria.mediation.openapi.AdRequestConfig;

public class SplashAdLoader extends BaseAdLoader2 {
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
    public AbstractAdLoadWorker createAdapter(Context ctx, BaseAdOptions config, c adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8464, new Class[]{Context.class, BaseAdOptions.class, c.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        // Callers must pass an AdRequestConfig here, or the cast throws.
        return createSplashAdapter(ctx, (AdRequestConfig) config, adInfo);
    }

    public AbstractAdLoadWorker createSplashAdapter(Context ctx, AdRequestConfig config, c adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8460, new Class[]{Context.class, AdRequestConfig.class, c.class}, AbstractAdLoadWorker.class);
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
    public void applyAdConfig(c adInfo, BaseAdOptions config) {
        if (PatchProxy.proxy(new Object[]{adInfo, config}, this, changeQuickRedirect, false, 8461, new Class[]{c.class, BaseAdOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        AdRequestConfig splashConfig = (AdRequestConfig) config;
        // O is only overwritten when the config supplies a non-null value, so an earlier O
        // survives a null from h().
        if (adInfo != null && splashConfig != null && splashConfig.h() != null) {
            adInfo.O = splashConfig.h();
        }
    }

    @Override
    public org.lorvaria.mediation.core.base.AdResult prepareAd(AdContainer container) {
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


        public SplashAdProvider(Context ctx, AdRequestConfig config, c adInfo) {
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
        public c prepareConfig(c adInfo, AdSource adSource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfo, adSource}, this, changeQuickRedirect, false, 8459, new Class[]{c.class, AdSource.class}, c.class);
            if (result.isSupported) {
                return (c) result.result;
            }
            SplashAdResult splashResult = new SplashAdResult();
            splashResult.c = adInfo.c;
            splashResult.f = adInfo.f;
            splashResult.K = adInfo.K;
            splashResult.M = adInfo.M;
            // O is the value applyAdConfig copied from the splash config.
            splashResult.O = adInfo.O;
            // 设置默认值
            if (adInfo.i <= 0) {
                splashResult.i = 3000;
            } else {
                splashResult.i = adInfo.i;
            }
            splashResult.o = adSource.getAdPid();
            splashResult.r = adSource.getCount();
            splashResult.q = adInfo.q;
            splashResult.e = adSource.getAdSource();
            splashResult.d = adSource.getAdClass();
            splashResult.k = adSource.getAdClassName();
            splashResult.w = getAdTypeLabel();
            splashResult.s = adSource.getCount();
            splashResult.y = adInfo.y;
            return splashResult;
        }


    }

}

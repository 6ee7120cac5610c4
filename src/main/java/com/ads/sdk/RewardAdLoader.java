package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.c;
import org.lorvaria.mediation.core.base.e;
import org.lorvaria.mediation.openapi.m;
import org.lorvaria.mediation.openapi.o_2;

public class RewardAdLoader extends BaseAdLoader2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be set through setRewardAd before prepareAd runs, or prepareRewardAd throws
     * NullPointerException.
     */
    private o_2 rewardAd;

    /**
     * 激励视频初始化
     */
    public RewardAdLoader(Context ctx, String animationPid, String animationAssets, m config) {
        super(ctx, animationPid, animationAssets, config);
    }


    @Override
    public AdFormat getAdType() {
        return AdFormat.TYPE_REWARD;
    }

    @Override
    public AbstractAdLoadWorker createAdapter(Context ctx, BaseAdOptions config, c adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8423, new Class[]{Context.class, BaseAdOptions.class, c.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        // Callers must pass an m here, or the cast throws.
        return createRewardAdapter(ctx, (m) config, adInfo);
    }

    public AbstractAdLoadWorker createRewardAdapter(Context ctx, m config, c adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8420, new Class[]{Context.class, m.class, c.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        return new RewardAdProvider(ctx, config, adInfo);
    }

    @Override
    public org.lorvaria.mediation.core.base.AdResult prepareAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8422, new Class[]{AdContainer.class}, org.lorvaria.mediation.core.base.AdResult.class);
        if (result.isSupported) {
            return (org.lorvaria.mediation.core.base.AdResult) result.result;
        }
        return prepareRewardAd(container);
    }

    public o_2 prepareRewardAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8421, new Class[]{AdContainer.class}, o_2.class);
        if (result.isSupported) {
            return (o_2) result.result;
        }
        // The same o_2 instance is refilled with each container and returned, so every prepared
        // reward ad is one shared object.
        rewardAd.a(container);
        return rewardAd;
    }

    public void setRewardAd(o_2 reward) {
        rewardAd = reward;
    }


    /**
     * Reward requests take no extra settings from the config.
     */
    @Override
    public void applyAdConfig(c adInfo, BaseAdOptions config) {
    }


    public static class RewardAdProvider extends AbstractAdLoadWorker<m> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RewardAdProvider(Context ctx, m config, c adInfo) {
            super(ctx, config, adInfo);
        }

        public AdFormat getAdTypeLabel() {
            // Returns null, so reward requests carry a null w, unlike native and splash, which set
            // their own format.
            return null;
        }

        @Override
        public AdCache<AdContainer> getAdCache() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8456, new Class[0], AdCache.class);
            if (result.isSupported) {
                return (AdCache) result.result;
            }
            return RewardAdCache.getInstance();
        }

        @Override
        public AdFormat getPoolProvider() {
            return AdFormat.TYPE_REWARD;
        }

        @Override
        public c prepareConfig(c adInfo, AdSource adSource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfo, adSource}, this, changeQuickRedirect, false, 8457, new Class[]{c.class, AdSource.class}, c.class);
            if (result.isSupported) {
                return (c) result.result;
            }
            // Copies only K and M of the request settings, unlike the native request, which also
            // copies L, N, Q, R and S.
            e rewardAdAd = new e();
            rewardAdAd.c = adInfo.c;
            rewardAdAd.f = adInfo.f;
            rewardAdAd.K = adInfo.K;
            rewardAdAd.M = adInfo.M;
            // 超时不足10000时使用10000
            if (adInfo.i < 10000) {
                rewardAdAd.i = 10000;
            } else {
                rewardAdAd.i = adInfo.i;
            }
            rewardAdAd.o = adSource.getAdPid();
            rewardAdAd.r = adSource.getCount();
            rewardAdAd.q = adInfo.q;
            rewardAdAd.e = adSource.getAdSource();
            rewardAdAd.d = adSource.getAdClass();
            rewardAdAd.k = adSource.getAdClassName();
            rewardAdAd.w = getAdTypeLabel();

            rewardAdAd.Y = adInfo.Y;
            rewardAdAd.s = adSource.getCount();
            rewardAdAd.y = adInfo.y;
            return rewardAdAd;
        }

    }

}

package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomAdParameter;
import org.lorvaria.mediation.openapi.AdOptions;
import org.lorvaria.mediation.openapi.RewardAd;

public class RewardAdLoader extends BaseMediationAdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be set through setRewardAd before prepareAd runs, or prepareRewardAd throws
     * NullPointerException.
     */
    private RewardAd rewardAd;

    /**
     * 激励视频初始化
     */
    public RewardAdLoader(Context ctx, String animationPid, String animationAssets, AdOptions config) {
        super(ctx, animationPid, animationAssets, config);
    }


    @Override
    public AdFormat getAdType() {
        return AdFormat.TYPE_REWARD;
    }

    @Override
    public AbstractAdLoadWorker createAdLoader(Context ctx, AdConfigSource config, BaseAdParameter adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8423, new Class[]{Context.class, AdConfigSource.class, BaseAdParameter.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        // Callers must pass an AdOptions here, or the cast throws.
        return createRewardAdapter(ctx, (AdOptions) config, adInfo);
    }

    public AbstractAdLoadWorker createRewardAdapter(Context ctx, AdOptions config, BaseAdParameter adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8420, new Class[]{Context.class, AdOptions.class, BaseAdParameter.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        return new RewardAdProvider(ctx, config, adInfo);
    }

    @Override
    public org.lorvaria.mediation.core.base.AdResult wrapAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8422, new Class[]{AdContainer.class}, org.lorvaria.mediation.core.base.AdResult.class);
        if (result.isSupported) {
            return (org.lorvaria.mediation.core.base.AdResult) result.result;
        }
        return prepareRewardAd(container);
    }

    public RewardAd prepareRewardAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8421, new Class[]{AdContainer.class}, RewardAd.class);
        if (result.isSupported) {
            return (RewardAd) result.result;
        }
        // The same RewardAd instance is refilled with each container and returned, so every prepared
        // reward ad is one shared object.
        rewardAd.setAdContainer(container);
        return rewardAd;
    }

    public void setRewardAd(RewardAd reward) {
        rewardAd = reward;
    }


    /**
     * Reward requests take no extra settings from the config.
     */
    @Override
    public void configureRequest(BaseAdParameter adInfo, AdConfigSource config) {
    }


    public static class RewardAdProvider extends AbstractAdLoadWorker<AdOptions> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RewardAdProvider(Context ctx, AdOptions config, BaseAdParameter adInfo) {
            super(ctx, config, adInfo);
        }

        public AdFormat getAdTypeLabel() {
            // Returns null, so reward requests carry a null hulkAdType (the worker fills in the source type), unlike native and splash, which set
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
        public BaseAdParameter prepareConfig(BaseAdParameter adInfo, AdSource adSource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfo, adSource}, this, changeQuickRedirect, false, 8457, new Class[]{BaseAdParameter.class, AdSource.class}, BaseAdParameter.class);
            if (result.isSupported) {
                return (BaseAdParameter) result.result;
            }
            // Copies only isSupportDeepLink and adSize of the request settings, unlike the native request, which also
            // copies the layout, refresh, width, height and margin settings.
            BaseCustomAdParameter rewardAdAd = new BaseCustomAdParameter();
            rewardAdAd.placementId = adInfo.placementId;
            rewardAdAd.sessionId = adInfo.sessionId;
            rewardAdAd.isSupportDeepLink = adInfo.isSupportDeepLink;
            rewardAdAd.adSize = adInfo.adSize;
            // 超时不足10000时使用10000
            if (adInfo.timeout < 10000) {
                rewardAdAd.timeout = 10000;
            } else {
                rewardAdAd.timeout = adInfo.timeout;
            }
            rewardAdAd.realPlacementId = adSource.getAdPid();
            rewardAdAd.cost = adSource.getCount();
            rewardAdAd.adCount = adInfo.adCount;
            rewardAdAd.classData = adSource.getAdSource();
            rewardAdAd.className = adSource.getAdClass();
            rewardAdAd.sampleClassName = adSource.getAdClassName();
            rewardAdAd.hulkAdType = getAdTypeLabel();

            rewardAdAd.loadCount = adInfo.loadCount;
            rewardAdAd.priority = adSource.getCount();
            rewardAdAd.requestId = adInfo.requestId;
            return rewardAdAd;
        }

    }

}

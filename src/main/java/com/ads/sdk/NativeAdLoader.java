package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.openapi.AdRequestConfig;

/**
 * 信息流加载器
 */
public class NativeAdLoader extends BaseMediationAdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The config must be an AdRequestConfig, since configureRequest and createAdLoader cast it and would
     * throw ClassCastException otherwise.
     */
    public NativeAdLoader(Context ctx, String prefetchKey, String prefetchValue, AdRequestConfig config) {
        super(ctx, prefetchKey, prefetchValue, config);
    }

    @Override
    public AdFormat getAdType() {
        return AdFormat.TYPE_NATIVE;
    }

    @Override
    public void onAdLoaded(org.lorvaria.mediation.core.base.AdResult nativeAd, boolean isCached) {
        // Every method first offers the call to the Robust patch hook; when a patch reports
        // isSupported, the patched body replaces the rest of the method. The boolean is boxed as a
        // Byte, 1 or 0, to match the hook's argument convention.
        if (PatchProxy.proxy(new Object[]{nativeAd, new Byte(isCached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8398, new Class[]{org.lorvaria.mediation.core.base.AdResult.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every AdResult reaching this loader is a AdapterNativeAd, which holds for objects built by
        // prepareNativeAd.
        dispatchNativeResult((org.lorvaria.mediation.openapi.MediationNativeAd) nativeAd, isCached);
    }

    public void dispatchNativeResult(org.lorvaria.mediation.openapi.MediationNativeAd nativeAd, boolean isCached) {
        if (PatchProxy.proxy(new Object[]{nativeAd, new Byte(isCached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8390, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener registered the result is dropped silently.
        if (stateCallback != null) {
            stateCallback.notifyState(nativeAd, isCached);
        }
    }

    @Override
    public void configureRequest(BaseAdParameter adInfo, AdConfigSource config) {
        if (PatchProxy.proxy(new Object[]{adInfo, config}, this, changeQuickRedirect, false, 8391, new Class[]{BaseAdParameter.class, AdConfigSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the native settings from the loader's own config, not from the config argument,
        // onto the shared request info; prepareConfig later copies these eight into
        // each per-source request.
        adInfo.isSupportDeepLink = ((AdRequestConfig) this.adOption).isShowAllowed();
        adInfo.layoutType = ((AdRequestConfig) this.adOption).getLayoutFlags();
        adInfo.adSize = ((AdRequestConfig) this.adOption).getAdSize();
        adInfo.adRefresh = ((AdRequestConfig) this.adOption).getAdRefresh();
        adInfo.adWidth = ((AdRequestConfig) this.adOption).getImageWidth();
        adInfo.adHeight = ((AdRequestConfig) this.adOption).getImageHeight();
        adInfo.adMargin = ((AdRequestConfig) this.adOption).getMarginDp();
        adInfo.isVideoCached = ((AdRequestConfig) this.adOption).isVideoCached();
    }

    @Override
    public boolean isLoading() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8392, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.isLoading();
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.destroy();
    }

    @Override
    public AbstractAdLoadWorker createAdLoader(Context ctx, AdConfigSource config, BaseAdParameter adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8397, new Class[]{Context.class, AdConfigSource.class, BaseAdParameter.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        // Callers must pass an AdRequestConfig here, or the cast throws.
        return createNativeAdapter(ctx, (AdRequestConfig) config, adInfo);
    }

    public AbstractAdLoadWorker createNativeAdapter(Context ctx, AdRequestConfig config, BaseAdParameter adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8394, new Class[]{Context.class, AdRequestConfig.class, BaseAdParameter.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        return new NativeAdProvider(ctx, config, adInfo);
    }

    @Override
    public org.lorvaria.mediation.core.base.AdResult wrapAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8396, new Class[]{AdContainer.class}, org.lorvaria.mediation.core.base.AdResult.class);
        if (result.isSupported) {
            return (org.lorvaria.mediation.core.base.AdResult) result.result;
        }
        return prepareNativeAd(container);
    }

    /**
     * 创建返回给调用方的广告对象
     *
     * @return 广告对象
     */
    public org.lorvaria.mediation.openapi.MediationNativeAd prepareNativeAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8395, new Class[]{AdContainer.class}, org.lorvaria.mediation.openapi.MediationNativeAd.class);
        if (result.isSupported) {
            return (org.lorvaria.mediation.openapi.MediationNativeAd) result.result;
        }
        // Wraps the loaded container's native ad for the caller; a container with a null nativeAd
        // still yields a AdapterNativeAd.
        return new org.lorvaria.mediation.openapi.MediationNativeAd(context, container.nativeAd);
    }

    /**
     * 真实广告请求处理<p>
     * <p>
     * 参考{@link AbstractAdLoadWorker}
     */
    public static class NativeAdProvider extends AbstractAdLoadWorker<AdRequestConfig> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NativeAdProvider(Context ctx, AdRequestConfig config, BaseAdParameter adInfo) {
            super(ctx, config, adInfo);
        }

        public AdFormat getAdTypeLabel() {
            return AdFormat.TYPE_NATIVE;
        }

        @Override
        public AdCache<AdContainer> getAdCache() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8496, new Class[0], AdCache.class);
            if (result.isSupported) {
                return (AdCache) result.result;
            }
            // Native loads read and fill the shared native cache singleton.
            return NativeAdCache.getInstance();
        }

        @Override
        public AdFormat getPoolProvider() {
            return AdFormat.TYPE_NATIVE;
        }

        @Override
        public BaseAdParameter prepareConfig(BaseAdParameter adInfo, AdSource adSource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfo, adSource}, this, changeQuickRedirect, false, 8497, new Class[]{BaseAdParameter.class, AdSource.class}, BaseAdParameter.class);
            if (result.isSupported) {
                return (BaseAdParameter) result.result;
            }
            // Builds a fresh request per ad source, so later edits to adInfo do not affect
            // requests already built.
            AdLoadBase unifiedArg = new AdLoadBase();
            unifiedArg.placementId = adInfo.placementId;
            unifiedArg.sessionId = adInfo.sessionId;
            unifiedArg.adPositionId = adInfo.adPositionId;
            unifiedArg.isSupportDeepLink = adInfo.isSupportDeepLink;
            unifiedArg.layoutType = adInfo.layoutType;
            unifiedArg.adSize = adInfo.adSize;
            unifiedArg.adRefresh = adInfo.adRefresh;
            // Timeouts under 10000 are raised to 10000, so 3000 becomes 10000 and 15000 stays
            // 15000.
            if (adInfo.timeout < 10000) {
                unifiedArg.timeout = 10000;
            } else {
                unifiedArg.timeout = adInfo.timeout;
            }
            unifiedArg.adCount = adInfo.adCount;
            unifiedArg.realPlacementId = adSource.getAdPid();
            // Both cost and priority take the source count, which getCount never returns below 1.
            unifiedArg.cost = adSource.getCount();
            unifiedArg.priority = adSource.getCount();
            unifiedArg.classData = adSource.getAdSource();
            unifiedArg.className = adSource.getAdClass();
            unifiedArg.sampleClassName = adSource.getAdClassName();
            // hulkAdType is written twice with the same value; either line alone gives the same result.
            unifiedArg.hulkAdType = getAdTypeLabel();
            unifiedArg.rotation = adInfo.rotation;
            unifiedArg.hulkAdType = getAdTypeLabel();
            unifiedArg.adWidth = adInfo.adWidth;
            unifiedArg.adHeight = adInfo.adHeight;
            unifiedArg.adMargin = adInfo.adMargin;
            unifiedArg.isVideoCached = adInfo.isVideoCached;
            unifiedArg.requestId = adInfo.requestId;
            return unifiedArg;
        }
    }

}

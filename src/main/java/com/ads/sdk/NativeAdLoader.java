package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.c;
import org.lorvaria.mediation.openapi.AdRequestConfig;

/**
 * 信息流加载器
 */
public class NativeAdLoader extends BaseAdLoader2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The config must be a j_2, since applyAdConfig and createAdapter cast it to j_2 and would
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
    public void dispatchResult(org.lorvaria.mediation.core.base.AdResult nativeAd, boolean isCached) {
        // Every method first offers the call to the Robust patch hook; when a patch reports
        // isSupported, the patched body replaces the rest of the method. The boolean is boxed as a
        // Byte, 1 or 0, to match the hook's argument convention.
        if (PatchProxy.proxy(new Object[]{nativeAd, new Byte(isCached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8398, new Class[]{org.lorvaria.mediation.core.base.AdResult.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every d reaching this loader is an h, which holds for objects built by
        // prepareNativeAd.
        dispatchNativeResult((org.lorvaria.mediation.openapi.NativeAd2) nativeAd, isCached);
    }

    public void dispatchNativeResult(org.lorvaria.mediation.openapi.NativeAd2 nativeAd, boolean isCached) {
        if (PatchProxy.proxy(new Object[]{nativeAd, new Byte(isCached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8390, new Class[]{org.lorvaria.mediation.openapi.NativeAd2.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener registered the result is dropped silently.
        if (listener != null) {
            listener.a(nativeAd, isCached);
        }
    }

    @Override
    public void applyAdConfig(c adInfo, BaseAdOptions config) {
        if (PatchProxy.proxy(new Object[]{adInfo, config}, this, changeQuickRedirect, false, 8391, new Class[]{c.class, BaseAdOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the native settings from the loader's own config, not from the config argument,
        // onto the shared request info; prepareConfig later copies K, L, M, N, Q, R, S and v into
        // each per-source request.
        adInfo.K = ((AdRequestConfig) this.config).c();
        adInfo.L = ((AdRequestConfig) this.config).l();
        adInfo.M = ((AdRequestConfig) this.config).d();
        adInfo.N = ((AdRequestConfig) this.config).h();
        adInfo.Q = ((AdRequestConfig) this.config).i();
        adInfo.R = ((AdRequestConfig) this.config).j();
        adInfo.S = ((AdRequestConfig) this.config).k();
        adInfo.v = ((AdRequestConfig) this.config).m();
    }

    @Override
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8392, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.isValid();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
    }

    @Override
    public AbstractAdLoadWorker createAdapter(Context ctx, BaseAdOptions config, c adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8397, new Class[]{Context.class, BaseAdOptions.class, c.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        // Callers must pass a j_2 here, or the cast throws.
        return createNativeAdapter(ctx, (AdRequestConfig) config, adInfo);
    }

    public AbstractAdLoadWorker createNativeAdapter(Context ctx, AdRequestConfig config, c adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, config, adInfo}, this, changeQuickRedirect, false, 8394, new Class[]{Context.class, AdRequestConfig.class, c.class}, AbstractAdLoadWorker.class);
        if (result.isSupported) {
            return (AbstractAdLoadWorker) result.result;
        }
        return new NativeAdProvider(ctx, config, adInfo);
    }

    @Override
    public org.lorvaria.mediation.core.base.AdResult prepareAd(AdContainer container) {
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
    public org.lorvaria.mediation.openapi.NativeAd2 prepareNativeAd(AdContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 8395, new Class[]{AdContainer.class}, org.lorvaria.mediation.openapi.NativeAd2.class);
        if (result.isSupported) {
            return (org.lorvaria.mediation.openapi.NativeAd2) result.result;
        }
        // Wraps the loaded container's native ad for the caller; a container with a null nativeAd
        // still yields an h.
        return new org.lorvaria.mediation.openapi.NativeAd2(context, container.nativeAd);
    }

    /**
     * 真实广告请求处理<p>
     * <p>
     * 参考{@link AbstractAdLoadWorker}
     */
    public static class NativeAdProvider extends AbstractAdLoadWorker<AdRequestConfig> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NativeAdProvider(Context ctx, AdRequestConfig config, c adInfo) {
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
        public c prepareConfig(c adInfo, AdSource adSource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfo, adSource}, this, changeQuickRedirect, false, 8497, new Class[]{c.class, AdSource.class}, c.class);
            if (result.isSupported) {
                return (c) result.result;
            }
            // Builds a fresh request per ad source, so later edits to adInfo do not affect
            // requests already built.
            AdLoadBase unifiedArg = new AdLoadBase();
            unifiedArg.c = adInfo.c;
            unifiedArg.f = adInfo.f;
            unifiedArg.h = adInfo.h;
            unifiedArg.K = adInfo.K;
            unifiedArg.L = adInfo.L;
            unifiedArg.M = adInfo.M;
            unifiedArg.N = adInfo.N;
            // Timeouts under 10000 are raised to 10000, so 3000 becomes 10000 and 15000 stays
            // 15000.
            if (adInfo.i < 10000) {
                unifiedArg.i = 10000;
            } else {
                unifiedArg.i = adInfo.i;
            }
            unifiedArg.q = adInfo.q;
            unifiedArg.o = adSource.getAdPid();
            // Both r and s take the source count, which getCount never returns below 1.
            unifiedArg.r = adSource.getCount();
            unifiedArg.s = adSource.getCount();
            unifiedArg.e = adSource.getAdSource();
            unifiedArg.d = adSource.getAdClass();
            unifiedArg.k = adSource.getAdClassName();
            // w is written twice with the same value; either line alone gives the same result.
            unifiedArg.w = getAdTypeLabel();
            unifiedArg.t = adInfo.t;
            unifiedArg.w = getAdTypeLabel();
            unifiedArg.Q = adInfo.Q;
            unifiedArg.R = adInfo.R;
            unifiedArg.S = adInfo.S;
            unifiedArg.v = adInfo.v;
            unifiedArg.y = adInfo.y;
            return unifiedArg;
        }
    }

}

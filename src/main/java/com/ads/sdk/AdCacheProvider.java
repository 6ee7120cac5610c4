package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdCacheProvider {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Only the native and interstitial formats have a provider. Every other format returns null,
     * so callers must check for it.
     */
    public static AdProvider getCache(AdFormat format) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 8356, new Class[]{AdFormat.class}, AdProvider.class);
        if(proxyResult.isSupported){
            return (AdProvider) proxyResult.result;
        }
        AdProvider result = null;
        switch (format) {
            case TYPE_NATIVE:
                result = NativeAdManager.getInstance();
                break;

            case TYPE_INTERSTITIAL:
                result = InterstitialAdManager.getInstance();
                break;
            default:
                break;
        }
        return result;
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdClassFactory {

    public static ChangeQuickRedirect changeQuickRedirect; 
private static NativeClassResolver nativeResolver;
    private static SplashClassResolver splashResolver;
    private static InterstitialClassResolver interstitialResolver;

    public static Class resolveAdClass(AdTypeLabel adSdkType, Class baseClass) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{adSdkType, baseClass}, null, changeQuickRedirect, true, 7542, new Class[]{AdTypeLabel.class, Class.class}, Class.class);
if (patchProxyResult.isSupported) {
            return (Class)patchProxyResult.result;
        }
ClassFinder resolver = null;
        switch (adSdkType) {
            // Resolvers are created lazily and reused; no lock guards this, so concurrent first
            // calls may build two.
            case TYPE_NATIVE:         if (nativeResolver == null) {
                nativeResolver = new NativeClassResolver();
            }
resolver = nativeResolver;
            break;
            case TYPE_INTERSTITIAL:         if (interstitialResolver == null) {
                interstitialResolver = new InterstitialClassResolver();
            }
resolver = interstitialResolver;
            break;
            case TYPE_SPLASH:         if (splashResolver == null) {
                splashResolver = new SplashClassResolver();
            }
resolver = splashResolver;
            break;
            // Any other type leaves the resolver null, and the call below then throws
            // NullPointerException.
            default:
            break;
        }
return resolver.resolveClass(baseClass);
    }
}

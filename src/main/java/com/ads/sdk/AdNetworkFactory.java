package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;

/**
 * Wraps the caller's AdContainerLoadCallback in a listener matching the ad type, then hands that listener
 * to AdLauncher.launch.
 */
public class AdNetworkFactory {
public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * baseAdParameter must be non-null, because its hulkAdType is read before launch does any null
     * check.
     */
    public static BaseCustomNetWork createNetwork(Context context, BaseAdParameter baseAdParameter, final AdContainerLoadCallback containerCallback) {
        // When a Robust patch is registered for this method, its result replaces everything below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, baseAdParameter, containerCallback}, null, changeQuickRedirect, true, 8517, new Class[]{Context.class, BaseAdParameter.class, AdContainerLoadCallback.class}, BaseCustomNetWork.class);
        if (patchProxyResult.isSupported) {
            return (BaseCustomNetWork) patchProxyResult.result;
        }
        AdLoadCallback listener = null;
        // One container per call; the listener fills it and hands it to onAdReady.
        final AdContainer adContainer = new AdContainer();
        // Native and both banner sizes share one native listener. For any other type, launch
        // receives a null listener.
        switch (baseAdParameter.hulkAdType) {
            case TYPE_REWARD:
                listener = new AdEventListener() {
public ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onAdLoaded(AbstractAd abstractAd, boolean fromCache) {
                        // Booleans are passed to PatchProxy boxed as a Byte of 1 or 0.
                        if (!PatchProxy.proxy(new Object[]{abstractAd, Byte.valueOf(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8504, new Class[]{AbstractAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            // The ad is stored before onAdReady, so the callback sees a filled
                            // container. recordInstallTime runs afterwards and reads the unit id
                            // from it.
                            adContainer.setSplashAd(abstractAd);
                            if (containerCallback != null) {
                                containerCallback.onAdReady(adContainer, fromCache);
                            }
                            AdReporter.recordInstallTime(adContainer.getUnitId());
                        }
                    }

                    @Override
                    public final void onAdLoadFailed(MediationAdError loadError, AdSourceInfo adSource) {
                        // fail and onLoadFailed report the same way. The source and flag are
                        // dropped, and onAdFailed always gets null and false.
                        if (!PatchProxy.proxy(new Object[]{loadError, adSource}, this, changeQuickRedirect, false, 8505, new Class[]{MediationAdError.class, AdSourceInfo.class}, Void.TYPE).isSupported && containerCallback != null) {
                            containerCallback.onAdFailed(loadError, null, false);
                        }
                    }

                    @Override
                    public final void fail(MediationAdError loadError, AdSource adSource, boolean preload) {
                        if (!PatchProxy.proxy(new Object[]{loadError, adSource, Byte.valueOf(preload ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8506, new Class[]{MediationAdError.class, AdSource.class, Boolean.TYPE}, Void.TYPE).isSupported && containerCallback != null) {
                            containerCallback.onAdFailed(loadError, null, false);
                        }
                    }
                };
                break;
            case TYPE_INTERSTITIAL:
                listener = new InterstitialEventListener() {
public ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onAdLoaded(AbstractInterstitialAd abstractInterstitialAd, boolean fromCache) {
                        if (!PatchProxy.proxy(new Object[]{abstractInterstitialAd, Byte.valueOf(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8512, new Class[]{AbstractInterstitialAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            // Stored before onAdReady, so the callback can read the interstitial
                            // ad from the container.
                            adContainer.setInterstitialAd(abstractInterstitialAd);
                            if (containerCallback != null) {
                                containerCallback.onAdReady(adContainer, fromCache);
                            }
                            AdReporter.recordInstallTime(adContainer.getUnitId());
                        }
                    }

                    @Override
                    public final void onAdFailed(MediationAdError loadError, AdSourceInfo adSource) {
                        if (!PatchProxy.proxy(new Object[]{loadError, adSource}, this, changeQuickRedirect, false, 8513, new Class[]{MediationAdError.class, AdSourceInfo.class}, Void.TYPE).isSupported && containerCallback != null) {
                            containerCallback.onAdFailed(loadError, null, false);
                        }
                    }

                    @Override
                    public final void fail(MediationAdError loadError, AdSource adSource, boolean preload) {
                        if (!PatchProxy.proxy(new Object[]{loadError, adSource, Byte.valueOf(preload ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8514, new Class[]{MediationAdError.class, AdSource.class, Boolean.TYPE}, Void.TYPE).isSupported && containerCallback != null) {
                            containerCallback.onAdFailed(loadError, null, false);
                        }
                    }
                };
                break;
            case TYPE_SPLASH:
                listener = new AdListener() {
public ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onSucceed(RewardAd rewardAd, boolean fromCache) {
                        if (!PatchProxy.proxy(new Object[]{rewardAd, Byte.valueOf(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8508, new Class[]{RewardAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            // Stored before onAdReady, so the callback can read the ad from the
                            // container.
                            adContainer.setRewardAd(rewardAd);
                            if (containerCallback != null) {
                                containerCallback.onAdReady(adContainer, fromCache);
                            }
                            AdReporter.recordInstallTime(adContainer.getUnitId());
                        }
                    }

                    @Override
                    public final void onFail(MediationAdError loadError, AdSource adSource) {
                        if (!PatchProxy.proxy(new Object[]{loadError, adSource}, this, changeQuickRedirect, false, 8509, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported && containerCallback != null) {
                            containerCallback.onAdFailed(loadError, null, false);
                        }
                    }

                    @Override
                    public final void fail(MediationAdError loadError, AdSource adSource, boolean preload) {
                        if (!PatchProxy.proxy(new Object[]{loadError, adSource, Byte.valueOf(preload ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8510, new Class[]{MediationAdError.class, AdSource.class, Boolean.TYPE}, Void.TYPE).isSupported && containerCallback != null) {
                            containerCallback.onAdFailed(loadError, null, false);
                        }
                    }
                };
                break;
            case TYPE_NATIVE:
            case TYPE_BANNER_300X250:
            case TYPE_BANNER_320X50:
                // Shared by TYPE_NATIVE and both banner types. The loaded BaseStaticNativeAd is stored
                // before onAdReady.
                listener = new AdLoadListener() {
public ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onAdResult(MediationAdError loadError, AdSource adSource) {
                        if (!PatchProxy.proxy(new Object[]{loadError, adSource}, this, changeQuickRedirect, false, 8500, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported && containerCallback != null) {
                            containerCallback.onAdFailed(loadError, null, false);
                        }
                    }

                    @Override
                    public final void fail(MediationAdError loadError, AdSource adSource, boolean preload) {
                        if (!PatchProxy.proxy(new Object[]{loadError, adSource, Byte.valueOf(preload ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8499, new Class[]{MediationAdError.class, AdSource.class, Boolean.TYPE}, Void.TYPE).isSupported && containerCallback != null) {
                            containerCallback.onAdFailed(loadError, null, false);
                        }
                    }

                    @Override
                    public final void onAdStateChanged(BaseStaticNativeAd loadedAd, boolean fromCache) {
                        if (!PatchProxy.proxy(new Object[]{loadedAd, Byte.valueOf(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8498, new Class[]{BaseStaticNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            adContainer.setNativeAd(loadedAd);
                            if (containerCallback != null) {
                                containerCallback.onAdReady(adContainer, fromCache);
                            }
                            AdReporter.recordInstallTime(adContainer.getUnitId());
                        }
                    }
                };
                break;
        }
        // Runs with null before launch, so it comes before any ready or failed callback produced
        // by this call.
        if (containerCallback != null) {
            containerCallback.onAdError(null);
        }
        // Returns null when launch fails; failures also reach the listener through fail.
        return AdLauncher.launch(context, baseAdParameter, listener);
    }
}

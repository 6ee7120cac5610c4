package com.ads.sdk;

import android.content.Context;

import bolts.Task;

import com.ads.view.AdOverlayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.R;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * function: 插屏管理
 **/
public class InterstitialManager {
    /**
     * Set by a hotfix patch; while null, every PatchProxy.proxy call below reports unsupported and
     * the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static InterstitialManager instance;
    private final Context context;
    /**
     * Keyed by getAdKey(position), so positions that share a key share one cached ad. Entries are
     * added only from the load callback and removed in showAd, preloadAd or clearLoadedAds.
     */
    private final HashMap<String, org.lorvaria.mediation.openapi.InterstitialAd> loadedAds;
    static final ExecutorService executor = ThreadPools.newSinglePool("\u200bcom.ads.interstitial.InterstitialManager");
    private final boolean enabled = false;

    private InterstitialManager(Context context) {
        this.loadedAds = new HashMap<>();
        this.context = context;
    }

    /**
     * Only the first caller's context matters. Its application context is kept so that an Activity
     * passed in is not held by the singleton.
     */
    public static InterstitialManager getInstance(Context context) {
        // A patch that handles this call returns its own instance, and the lazy singleton below is
        // skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 34801, new Class[]{Context.class}, InterstitialManager.class);
        if (patchProxyResult.isSupported) {
            return (InterstitialManager) patchProxyResult.result;
        }
        // Double-checked creation, so that concurrent first calls build only one instance.
        if (instance == null) {
            synchronized (InterstitialManager.class) {
                if (instance == null) {
                    instance = new InterstitialManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The load runs on executor, not on the caller's thread. This method returns before any ad is
     * requested.
     */
    public void preloadAd(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34802, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Task.call(new Callable<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public Object call() throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34812, new Class[0], Object.class);
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result;
                }
                // Position 9 is gated by the exit-app flag and every other position by its own
                // per-position flag. When the flag is off, nothing is loaded and any cached ad is
                // left untouched.
                if (position == 9) {
                    if (!InterstitialSwitchConfig.getInstance().isExitAppAdEnabled()) {
                        return null;
                    }
                } else if (!InterstitialSwitchConfig.getInstance().isPositionEnabled(position)) {
                    return null;
                }
                final String adPosId = InterstitialManager.this.getAdPosId(position);
                final String adKey = InterstitialManager.this.getAdKey(position);
                final org.lorvaria.mediation.openapi.InterstitialAd temp = InterstitialManager.this.loadedAds.get(adKey);
                if (temp != null) {
                    // A cached ad that is still idle is kept as it is, so repeated preloads don't
                    // replace a usable ad.
                    if (InterstitialManager.this.isIdle(temp)) {
                        return null;
                    }
                    // A cached ad that is no longer idle is released with k() before it is
                    // replaced by a new load.
                    temp.destroy();
                }
                // The entry is cleared before the new load starts. If that load fails, the key has
                // no ad and showAd cancels.
                InterstitialManager.this.loadedAds.remove(adKey);
                org.lorvaria.mediation.openapi.InterstitialAdConfig customConfig = (new org.lorvaria.mediation.openapi.InterstitialAdConfig.Builder(MediationAdSize.INTERSTITIAL_TYPE_2_3)).setEnabled(true).build();
                final org.lorvaria.mediation.openapi.InterstitialAd interstitialAds = new org.lorvaria.mediation.openapi.InterstitialAd(InterstitialManager.this.context, adKey, adPosId, customConfig);
                interstitialAds.setAdListener(new InterstitialAdCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void fail(MediationAdError error, AdSource source) {
                    }

                    // The generic load callback forwards to onInterstitialLoaded, which is the
                    // only path that caches a result.
                    @Override
                    public void notifyState(org.lorvaria.mediation.core.base.AdResult ad, boolean fromCache) {
                        if (PatchProxy.proxy(new Object[]{ad, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34633, new Class[]{org.lorvaria.mediation.core.base.AdResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        this.onInterstitialLoaded((org.lorvaria.mediation.openapi.InterstitialAd) ad, fromCache);
                    }

                    @Override
                    public void succeed(AdSource source) {
                    }

                    public void onInterstitialLoaded(org.lorvaria.mediation.openapi.InterstitialAd ad, boolean fromCache) {
                        if (PatchProxy.proxy(new Object[]{ad, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34632, new Class[]{org.lorvaria.mediation.openapi.InterstitialAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The ad is stored under the key captured when the load started, even if
                        // the position's config changes later.
                        InterstitialManager.this.loadedAds.put(adKey, ad);
                    }
                });
                // The load is started only after the listener is attached, so a quick result still
                // reaches the cache.
                interstitialAds.load();
                return null;
            }
        }, executor);
    }

    /**
     * The callback may be null. Otherwise exactly one of onCancel or the show path (onStart,
     * onPrepare, onFinish) follows.
     */
    public void showAd(int position, final ScanCardCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), callback}, this, changeQuickRedirect, false, 34803, new Class[]{Integer.TYPE, ScanCardCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.loadedAds == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        final String adKey = this.getAdKey(position);
        final String scenarioName = this.getScenarioName(position);
        // The page view is reported on every call, even when no ad ends up shown.
        StatReporter.reportAdAction("ResultPage", scenarioName, "AD_PV", "Interstitial", adKey);
        // remove rather than get, so each loaded ad is handed out at most once. The next show
        // needs another preloadAd.
        final org.lorvaria.mediation.openapi.InterstitialAd ad = this.loadedAds.remove(adKey);
        if (ad != null) {
            if (this.isIdle(ad)) {
                ad.setAdData(new AdData() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    // The ad is destroyed only after the callback finishes, so the caller sees
                    // onFinish first.
                    public void onAdClosed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34892, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onFinish();
                        }
                        AdOverlayManager.getInstance().releaseInterstitialAd(ad);
                    }

                    public void onAdShown() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34893, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        StatReporter.reportAdAction("ResultPage", scenarioName, "AD_Show", "Interstitial", adKey);
                        if (callback != null) {
                            callback.onStart();
                        }

                    }

                    // A click reaches the caller as onPrepare.
                    public void onAdClicked() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34894, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onPrepare();
                        }

                    }
                });
                // The layout depends on the position, the ad's n() value and the context. The
                // builder maps the listed view ids to the ad's title, description, icon, image,
                // button, source label and close control.
                ad.bindView((new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder(AdViewHelper.createAdView(position, ad.getNativeAd(), this.context))).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build());
            } else {
                // A non-idle ad is destroyed instead of shown, and the caller is told to cancel.
                AdOverlayManager.getInstance().releaseInterstitialAd(ad);
                if (callback != null) {
                    callback.onCancel();
                }

            }
        } else if (callback != null) {
            callback.onCancel();
        }

    }

    public String getAdPosId(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34804, new Class[]{Integer.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : InterstitialSwitchConfig.getInstance().getStrategyConfig(position);
    }

    public String getAdKey(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34805, new Class[]{Integer.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : InterstitialSwitchConfig.getInstance().getPositionConfig(position);
    }

    /**
     * An ad counts as idle only while none of b(), c() or a() returns true.
     */
    private boolean isIdle(org.lorvaria.mediation.openapi.InterstitialAd adsBase) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{adsBase}, this, changeQuickRedirect, false, 34806, new Class[]{org.lorvaria.mediation.openapi.InterstitialAd.class}, Boolean.TYPE);
        return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : !adsBase.isDestroyed() && !adsBase.isShown() && !adsBase.isExpired();
    }

    public void clearLoadedAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loadedAds.clear();
    }

    /**
     * This name appears only in stat reports. Unlisted positions, such as 13, report as "other".
     */
    private String getScenarioName(int scene) {
        switch (scene) {
            case 2:
                return "MemoryBoost";
            case 3:
                return "JunkClean";
            case 4:
                return "CpuCooler";
            case 5:
                return "NotificationClean";
            case 6:
                return "FullScanVirus";
            case 7:
                return "PowerSaver";
            case 8:
                return "AntiVirus";
            case 9:
                return "HomePage";
            case 10:
                return "WeChatClean";
            case 11:
                return "QQClean";
            case 12:
                return "VideoClean";
            case 14:
                return "WifiBoost";
            case 15:
                return "WifiSafer";
            default:
                return "other";
        }
    }


}

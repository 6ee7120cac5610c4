package com.ads.view;

import com.ads.sdk.AdSource;
import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.zenlenix.utils.InstallTimeUtil;
import com.ads.sdk.AdCallback;
import com.ads.sdk.InterstitialLoadCallback;
import com.ads.sdk.InterstitialSwitchConfig;
import com.ads.sdk.AdData;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AppContext;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AppLockPropLoader;
import com.ads.sdk.BaseAdManager;
import com.ads.sdk.CardAdBase;
import com.ads.sdk.DataBeanHolder;
import com.ads.sdk.ListAdLoader;
import com.ads.sdk.MainAdsConfig;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.PositionAdLoader;
import com.ads.sdk.PreviewConfig;
import com.ads.sdk.RtpAdConfig;
import com.ads.sdk.SlotAdLoader;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.InterstitialAd;
import org.lorvaria.mediation.openapi.InterstitialAdConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdLoader;

/**
 * 结果页广告管理: 按场景加载、缓存Native广告和插屏广告
 */
public class AdOverlayManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Map<Integer, BaseAdManager> pageAdLoaders = new HashMap<>();
    private static final Map<Integer, BaseAdManager> interstitialAdLoaders = new HashMap<>();
    private static final Object cacheLock = new Object();
    private static final AdOverlayManager instance = new AdOverlayManager();
    private final Map<Integer, MediationNativeAd> nativeAds = new ArrayMap<>(); // 缓存Native广告
    private final Map<Integer, InterstitialAd> interstitialAds = new ArrayMap<>(); // 缓存插屏广告
    private final Map<Integer, InterstitialAd> loadingInterstitials = new ArrayMap<>(); // 加载中的插屏广告
    private AdOverlayManager() {
    }
    public static AdOverlayManager getInstance() {
        return instance;
    }

    public static BaseAdManager getResultPageLoader(Context context, int scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(scene)}, null, changeQuickRedirect, true, 34747, new Class[]{Context.class, Integer.TYPE}, BaseAdManager.class);
        if (result.isSupported) {
            return (BaseAdManager) result.result;
        }
        synchronized (cacheLock) {
            BaseAdManager loader = pageAdLoaders.get(scene);
            if (loader == null) {
                switch (scene) {
                    case 4:
                        loader = new RtpAdConfig(context, scene);
                        break;
                    case 14:
                        loader = new PreviewConfig(context, scene);
                        break;
                    case 301:
                    case 302:
                    case 303:
                    case 304:
                    case 305:
                    case 306:
                    case 307:
                    case 308:
                    case 309:
                    case 310:
                    case 326:
                        loader = new PositionAdLoader(context, scene);
                        break;
                }
                pageAdLoaders.put(scene, loader);
            }
            return loader;
        }
    }

    public static BaseAdManager getInterstitialLoader(Context context, int scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(scene)}, null, changeQuickRedirect, true, 34748, new Class[]{Context.class, Integer.TYPE}, BaseAdManager.class);
        if (result.isSupported) {
            return (BaseAdManager) result.result;
        }
        synchronized (cacheLock) {
            BaseAdManager loader = interstitialAdLoaders.get(scene);
            if (loader == null) {
                switch (scene) {
                    case 1:
                        loader = new RtpAdConfig(context, scene);
                        break;
                    case 10:
                        loader = new MainAdsConfig(context, scene);
                        break;
                    case 11:
                        loader = new SlotAdLoader(context, scene);
                        break;
                    case 12:
                        loader = new CardAdBase(context, scene);
                        break;
                    case 14:
                        loader = new PreviewConfig(context, scene);
                        break;
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                        loader = new ListAdLoader(context, scene);
                        break;
                    case 301:
                    case 302:
                    case 303:
                    case 304:
                    case 305:
                    case 306:
                    case 307:
                    case 308:
                    case 309:
                    case 310:
                    case 320:
                    case 321:
                    case 322:
                    case 323:
                    case 324:
                    case 325:
                    case 326:
                    case 327:
                        loader = new PositionAdLoader(context, scene);
                        break;
                    case 1001:
                        loader = new AppLockPropLoader(context);
                        break;
                }
                if (loader != null) {
                    interstitialAdLoaders.put(scene, loader);
                }
            }
            return loader;
        }
    }

    public static String getResultAdsConfig(int scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scene)}, null, changeQuickRedirect, true, 34749, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String key = getBigUnitIdKey(scene);
        String defaultValue;
        switch (scene) {
            case 302:
                defaultValue = "";
                break;
            case 303:
                defaultValue = "";
                break;
            case 304:
                defaultValue = "";
                break;
            case 305:
                defaultValue = "";
                break;
            case 307:
                defaultValue = "";
                break;
            case 308:
                defaultValue = "";
                break;
            case 315:
                defaultValue = "";
                break;
            case 317:
                defaultValue = "";
                break;
            default:
                defaultValue = "";
                break;
        }
        return PropertyUtils.getStringOrDefault("result_ads_config.prop", key, defaultValue);
    }

    public static void reportAdRequest(int scenes, String source, String ad_pid, String ad_name, String ad_extra) {
        if (PatchProxy.proxy(new Object[]{new Integer(scenes), source, ad_pid, ad_name, ad_extra}, null, changeQuickRedirect, true, 34750, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (scenes) {
            case 302:
                StatsReporter.reportFullAdEvent("CpuCooler", ad_extra, "ad_request", "CpuCoolerResultPage", ad_name, "native", source, "", ad_pid, "");
                break;
            case 303:
                StatsReporter.reportFullAdEvent("JunkFiles", ad_extra, "ad_request", "JunkFilesResultPage", ad_name, "native", source, "", ad_pid, "");
                break;
            case 304:
                StatsReporter.reportFullAdEvent("ChargingAssistant", ad_extra, "ad_request", "ChargingAssistant", ad_name, "native", source, "", ad_pid, "");
                break;
            case 305:
                StatsReporter.reportFullAdEvent("AntiVirus", ad_extra, "ad_request", "VirusResultPage", ad_name, "native", source, "", ad_pid, "");
                break;
            case 307:
                StatsReporter.reportFullAdEvent("MemoryBoost", ad_extra, "ad_request", "MemoryBoostResultPage", ad_name, "native", source, "", ad_pid, "");
                break;
            case 308:
                StatsReporter.reportFullAdEvent("NotifyCleaner", ad_extra, "ad_request", "NotifyCleanerResultPage", ad_name, "native", source, "", ad_pid, "");
                break;
            case 315:
                StatsReporter.reportFullAdEvent("FullScan", ad_extra, "ad_request", "FullScanResultPage", ad_name, "native", source, "", ad_pid, "");
                break;
            case 317:
                StatsReporter.reportFullAdEvent("RealTimeProtection", ad_extra, "ad_request", "RealTimeProtectionPage", ad_name, "native", source, "", ad_pid, "");
                break;
            case 700:
                StatsReporter.reportFullAdEvent("JunkFiles", ad_extra, "ad_request_result", "JunkFilesTransitionPage", ad_name, "interstitial", source, "", ad_pid, "");
                break;
            case 701:
                StatsReporter.reportFullAdEvent("AntiVirus", ad_extra, "ad_request_result", "AntiVirusTransitionPage", ad_name, "interstitial", source, "", ad_pid, "");
                break;
            case 702:
                StatsReporter.reportFullAdEvent("NotifyCleaner", ad_extra, "ad_request_result", "NotifCleanerTransitionPage", ad_name, "interstitial", source, "", ad_pid, "");
                break;
            case 703:
                StatsReporter.reportFullAdEvent("FullScan", ad_extra, "ad_request_result", "FullScanTransitionPage", ad_name, "interstitial", source, "", ad_pid, "");
                break;
            case 704:
                StatsReporter.reportFullAdEvent("MemoryBoost", ad_extra, "ad_request_result", "MemoryBoostTransitionPage", ad_name, "interstitial", source, "", ad_pid, "");
                break;
            case 705:
                StatsReporter.reportFullAdEvent("CpuCooler", ad_extra, "ad_request_result", "CpuTransitionPage", ad_name, "interstitial", source, "", ad_pid, "");
                break;
            case 706:
                StatsReporter.reportFullAdEvent("ChargingAssistant", ad_extra, "ad_request_result", "ChargingAssistant", ad_name, "interstitial", source, "", ad_pid, "");
                break;
            case 707:
                StatsReporter.reportFullAdEvent("HomeTransition", ad_extra, "ad_request_result", "HomePage", ad_name, "interstitial", source, "", ad_pid, "");
                break;
            default:
                break;
        }
    }

    public static void reportAdResult(int scenes, String errorCode, String source, String ad_pid, String ad_name, String ad_extra) {
        String resultCode = errorCode;
        if (PatchProxy.proxy(new Object[]{new Integer(scenes), errorCode, source, ad_pid, ad_name, ad_extra}, null, changeQuickRedirect, true, 34751, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 只上报 -1 错误码
        String resultType;
        if ("-1".equals(errorCode)) {
            resultType = "";
        } else {
            resultCode = "";
            resultType = "";
        }
        switch (scenes) {
            case 302:
                StatsReporter.reportFullAdEvent("CpuCooler", ad_pid, "ad_request_result", "CpuCoolerResultPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 303:
                StatsReporter.reportFullAdEvent("JunkFiles", ad_pid, "ad_request_result", "JunkFilesResultPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 304:
                StatsReporter.reportFullAdEvent("ChargingAssistant", ad_pid, "ad_request_result", "ChargingAssistant", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 305:
                StatsReporter.reportFullAdEvent("AntiVirus", ad_pid, "ad_request_result", "VirusResultPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 307:
                StatsReporter.reportFullAdEvent("MemoryBoost", ad_pid, "ad_request_result", "MemoryBoostResultPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 308:
                StatsReporter.reportFullAdEvent("NotifyCleaner", ad_pid, "ad_request_result", "NotifyCleanerResultPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 315:
                StatsReporter.reportFullAdEvent("FullScan", ad_pid, "ad_request_result", "FullScanResultPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 317:
                StatsReporter.reportFullAdEvent("RealTimeProtection", ad_pid, "ad_request_result", "RealTimeProtectionPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 318:
                StatsReporter.reportFullAdEvent("functionpage", ad_pid, "ad_request_result", "MenuPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 319:
                StatsReporter.reportFullAdEvent("notifylist", ad_pid, "ad_request_result", "NotifyCleanerListPage", ad_extra, "native", ad_name, resultType, source, resultCode);
                break;
            case 700:
                StatsReporter.reportFullAdEvent("JunkFiles", ad_pid, "ad_request_result", "JunkFilesTransitionPage", ad_extra, "interstitial", ad_name, resultType, source, resultCode);
                break;
            case 701:
                StatsReporter.reportFullAdEvent("AntiVirus", ad_pid, "ad_request_result", "AntiVirusTransitionPage", ad_extra, "interstitial", ad_name, resultType, source, resultCode);
                break;
            case 702:
                StatsReporter.reportFullAdEvent("NotifyCleaner", ad_pid, "ad_request_result", "NotifCleanerTransitionPage", ad_extra, "interstitial", ad_name, resultType, source, resultCode);
                break;
            case 703:
                StatsReporter.reportFullAdEvent("FullScan", ad_pid, "ad_request_result", "FullScanTransitionPage", ad_extra, "interstitial", ad_name, resultType, source, resultCode);
                break;
            case 704:
                StatsReporter.reportFullAdEvent("MemoryBoost", ad_pid, "ad_request_result", "MemoryBoostTransitionPage", ad_extra, "interstitial", ad_name, resultType, source, resultCode);
                break;
            case 705:
                StatsReporter.reportFullAdEvent("CpuCooler", ad_pid, "ad_request_result", "CpuTransitionPage", ad_extra, "interstitial", ad_name, resultType, source, resultCode);
                break;
            case 706:
                StatsReporter.reportFullAdEvent("ChargingAssistant", ad_pid, "ad_request_result", "ChargingAssistant", ad_extra, "interstitial", ad_name, resultType, source, resultCode);
                break;
            case 707:
                StatsReporter.reportFullAdEvent("HomeTransition", ad_pid, "ad_request_result", "HomePage", ad_extra, "interstitial", ad_name, resultType, source, resultCode);
                break;
            default:
                break;
        }
    }

    public void loadInterstitialAd(final int scene, Context context, final InterstitialLoadCallback callback) {
        String defaultUnitId;
        if (PatchProxy.proxy(new Object[]{new Integer(scene), context, callback}, this, changeQuickRedirect, false, 34752, new Class[]{Integer.TYPE, Context.class, InterstitialLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (scene != 707 && scene != 370) {
            if (!InterstitialSwitchConfig.getInstance().isInterstitialEnabled()) {
                return;
            }
            if (isNewUserProtected(context, scene)) {
                return;
            }
        }
        evictExpiredAds(scene);
        Context appContext = context.getApplicationContext();
        String fallbackUnitId = getDisabledSuffix(scene);
        String unitId = PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", getPositionIdKey(scene), fallbackUnitId);
        String defaultMaterial = getDisabledPrefix(scene);
        String material = PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", getStrategyKey(scene), defaultMaterial);
        if (TextUtils.isEmpty(unitId)) {
            defaultUnitId = fallbackUnitId;
        } else {
            defaultUnitId = unitId;
        }
        String chosenMaterial = TextUtils.isEmpty(material) ? defaultMaterial : material;
        InterstitialAdConfig config = new InterstitialAdConfig.Builder(MediationAdSize.INTERSTITIAL_TYPE_2_3).setEnabled(true).build();
        final InterstitialAd loader = new InterstitialAd(appContext, defaultUnitId, chosenMaterial, config);
        loadingInterstitials.put(scene, loader);
        loader.setAdListener(new AdStateCallback<InterstitialAd>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void notifyState(InterstitialAd adResult, boolean isAd) {
                if (PatchProxy.proxy(new Object[]{adResult, new Byte(isAd ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34995, new Class[]{AdResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                handleLoaded(adResult, isAd);
            }

            @Override
            public void succeed(AdSource adInfo) {
                if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 34994, new Class[]{AdSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (adInfo != null) {
                    String ad_pid = adInfo.getAdPid();
                    String ad_extra = adInfo.getAdExtraAlias();
                    String ad_name = adInfo.getAdName();
                    AdOverlayManager.reportAdRequest(scene, "", ad_pid, ad_extra, ad_name);
                }
            }

            @Override
            public void fail(MediationAdError error, AdSource adInfo) {
                if (PatchProxy.proxy(new Object[]{error, adInfo}, this, changeQuickRedirect, false, 34992, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (loadingInterstitials.get(scene) == loader) {
                    loadingInterstitials.remove(scene);
                }
                if (adInfo != null) {
                    String ad_pid = adInfo.getAdPid();
                    String ad_name = adInfo.getAdName();
                    String ad_extra = adInfo.getAdExtraAlias();
                    String ad_extra_info = adInfo.getAdExtra();
                    AdOverlayManager.reportAdResult(scene, error.code, ad_pid, ad_name, ad_extra, ad_extra_info);
                }
                InterstitialLoadCallback loadCallback = callback;
                if (loadCallback != null) {
                    loadCallback.onFinish();
                }
            }

            public void handleLoaded(InterstitialAd interstitialAd, boolean isAd) {
                if (PatchProxy.proxy(new Object[]{interstitialAd, new Byte(isAd ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34993, new Class[]{InterstitialAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (loadingInterstitials.get(scene) == loader) {
                    loadingInterstitials.remove(scene);
                }
                if (interstitialAd != null) {
                    String ad_pid = interstitialAd.getAdPid();
                    String ad_extra = interstitialAd.getAdExtraAlias();
                    String ad_name = interstitialAd.getAdName();
                    String ad_extra_info = interstitialAd.getAdExtraInfo();
                    AdOverlayManager.reportAdResult(scene, "", ad_pid, ad_extra, ad_name, ad_extra_info);
                    if (callback != null) {
                        callback.onAdReady(interstitialAd);
                    } else {
                        interstitialAds.put(scene, interstitialAd);
                    }
                }
            }
        });
        loader.load();
    }

    private boolean isNewUserProtected(Context context, int scene) {
        boolean interAd;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(scene)}, this, changeQuickRedirect, false, 34753, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int pageAd = PropertyUtils.getInt("new_user_result.prop", "Result_pageAD", 1);
        if (pageAd < 0) {
            pageAd = 1;
        }
        if (pageAd != 1) {
            return false;
        }
        switch (scene) {
            case 370:
            case 700:
            case 701:
            case 702:
            case 703:
            case 704:
            case 705:
            case 706:
                interAd = true;
                break;
            default:
                interAd = false;
                break;
        }
        if (!interAd) {
            return false;
        }
        float resultInterHours = PropertyUtils.getFloat("new_user_result.prop", "result_inter_newuser_protect", 24.0f);
        if (InstallTimeUtil.isInstalledWithinHours(context.getApplicationContext(), resultInterHours)) {
            return true;
        }
        return false;
    }

    public void loadNativeAd(final int scene, Context context, final AdCallback callback, int imageNum) {
        String defaultUnitId;
        if (PatchProxy.proxy(new Object[]{new Integer(scene), context, callback, new Integer(imageNum)}, this, changeQuickRedirect, false, 34754, new Class[]{Integer.TYPE, Context.class, AdCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imageNum < 0) {
            imageNum = 0;
        }
        evictExpiredAds(scene);
        Context appContext = context.getApplicationContext();
        String fallbackUnitId = getDisabledSuffix(scene);
        String unitId = PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", getPositionIdKey(scene), fallbackUnitId);
        String defaultMaterial = getDisabledPrefix(scene);
        String material = PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", getStrategyKey(scene), defaultMaterial);
        if (TextUtils.isEmpty(unitId)) {
            defaultUnitId = fallbackUnitId;
        } else {
            defaultUnitId = unitId;
        }
        String chosenMaterial = TextUtils.isEmpty(material) ? defaultMaterial : material;
        AdRequestConfig config = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100).setRequestCount(1).setImageNum(imageNum).build();
        NativeAdLoader nativeAdLoader = new NativeAdLoader(appContext.getApplicationContext(), defaultUnitId, chosenMaterial, config);
        nativeAdLoader.setAdListener(new NativeAdListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void notifyState(MediationNativeAd adResult, boolean isAd) {
                if (PatchProxy.proxy(new Object[]{adResult, new Byte(isAd ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34918, new Class[]{AdResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                handleLoaded(adResult, isAd);
            }

            @Override
            public void succeed(AdSource adInfo) {
                if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 34917, new Class[]{AdSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (adInfo != null) {
                    String ad_pid = adInfo.getAdPid();
                    String ad_extra = adInfo.getAdExtraAlias();
                    String ad_name = adInfo.getAdName();
                    AdOverlayManager.reportAdRequest(scene, "", ad_pid, ad_extra, ad_name);
                }
            }

            @Override
            public void fail(MediationAdError error, AdSource adInfo) {
                if (PatchProxy.proxy(new Object[]{error, adInfo}, this, changeQuickRedirect, false, 34915, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (adInfo != null) {
                    String ad_pid = adInfo.getAdPid();
                    String ad_name = adInfo.getAdName();
                    String ad_extra = adInfo.getAdExtraAlias();
                    String ad_extra_info = adInfo.getAdExtra();
                    AdOverlayManager.reportAdResult(scene, error.code, ad_pid, ad_name, ad_extra, ad_extra_info);
                }
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            public void handleLoaded(MediationNativeAd ad, boolean isAd) {
                if (PatchProxy.proxy(new Object[]{ad, new Byte(isAd ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34916, new Class[]{MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (ad != null) {
                    String ad_pid = ad.getAdPid();
                    String ad_extra = ad.getAdExtraAlias();
                    String ad_name = ad.getAdName();
                    String ad_extra_info = ad.getAdExtraInfo();
                    AdOverlayManager.reportAdResult(scene, "", ad_pid, ad_extra, ad_name, ad_extra_info);
                    if (callback != null) {
                        callback.onAdLoaded(ad);
                    } else {
                        nativeAds.put(scene, ad);
                    }
                }
            }
        });
        nativeAdLoader.load();
    }

    public MediationNativeAd pollNativeAd(int scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scene)}, this, changeQuickRedirect, false, 34755, new Class[]{Integer.TYPE}, MediationNativeAd.class);
        if (result.isSupported) {
            return (MediationNativeAd) result.result;
        } else if (isAdRemoved()) {
            return null;
        } else {
            if (this.nativeAds.containsKey(Integer.valueOf(scene))) {
                return this.nativeAds.remove(Integer.valueOf(scene));
            }
            return null;
        }
    }

    private boolean isAdRemoved() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34756, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Gson gson = new Gson();
        String ad_remove = SpStore.getString(AppContext.getApplication(), "key_remove_ad", "");
        if (!TextUtils.isEmpty(ad_remove)) {
            try {
                DataBeanHolder.DataBean dataBean = gson.fromJson(ad_remove, DataBeanHolder.DataBean.class);
                if (dataBean != null && dataBean.getState() == 1) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public InterstitialAd pollInterstitialAd(int scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scene)}, this, changeQuickRedirect, false, 34757, new Class[]{Integer.TYPE}, InterstitialAd.class);
        if (result.isSupported) {
            return (InterstitialAd) result.result;
        } else if (isAdRemoved()) {
            return null;
        } else {
            if (this.interstitialAds.containsKey(Integer.valueOf(scene))) {
                return this.interstitialAds.remove(Integer.valueOf(scene));
            }
            return null;
        }
    }

    public void evictExpiredAds(int scene) {
        if (PatchProxy.proxy(new Object[]{new Integer(scene)}, this, changeQuickRedirect, false, 34758, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.nativeAds.containsKey(Integer.valueOf(scene)) && this.nativeAds.get(Integer.valueOf(scene)) != null && (this.nativeAds.get(Integer.valueOf(scene)).isExpired() || this.nativeAds.get(Integer.valueOf(scene)).isDestroyed() || this.nativeAds.get(Integer.valueOf(scene)).isShown())) {
            this.nativeAds.remove(Integer.valueOf(scene));
        }
        if (this.interstitialAds.containsKey(Integer.valueOf(scene)) && this.interstitialAds.get(Integer.valueOf(scene)) != null && (this.interstitialAds.get(Integer.valueOf(scene)).isExpired() || this.interstitialAds.get(Integer.valueOf(scene)).isDestroyed() || this.interstitialAds.get(Integer.valueOf(scene)).isShown())) {
            this.interstitialAds.remove(Integer.valueOf(scene));
        }
    }

    /** Cancels the scene's interstitial load still in flight and drops the ads kept for the scene. */
    public void cancel(int scene) {
        releaseInterstitialAd(loadingInterstitials.remove(scene));
        releaseInterstitialAd(interstitialAds.remove(scene));
        MediationNativeAd nativeAd = nativeAds.remove(scene);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void releaseInterstitialAd(InterstitialAd loader) {
        if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, 34759, new Class[]{InterstitialAd.class}, Void.TYPE).isSupported || loader == null) {
            return;
        }
        loader.setAdListener((AdStateCallback) null);
        loader.setAdData((AdData) null);
        loader.destroy();
    }

    private static String getBigUnitIdKey(int scene) {
        String key;
        switch (scene) {
            case 301:
                key = "boost_result_big_ads_unit_id";
                break;
            case 302:
                key = "cpu_result_big_ads_unit_id";
                break;
            case 303:
                key = "junk_result_big_ads_unit_id";
                break;
            case 304:
                key = "battery_saver_big_unit_id";
                break;
            case 305:
                key = "";
                break;
            case 306:
                key = "special_clean_result_big_ads_unit_id";
                break;
            case 307:
                key = "notify_boost_unit_id";
                break;
            case 308:
                key = "notification_cleaner_result_big_unit_id";
                break;
            case 315:
                key = "full_scan_result_ads_unit_id";
                break;
            case 317:
                key = "";
                break;
            default:
                key = "";
                break;
        }
        return key;
    }

    public String getPositionIdKey(int scene) {
        String key;
        switch (scene) {
            case 302:
                key = "cpu_result_ad_position_id";
                break;
            case 303:
                key = "rubbish_clean_result_ad_position_id";
                break;
            case 304:
                key = "charging_result_ad_position_id";
                break;
            case 305:
                key = "anti_virus_result_ad_position_id";
                break;
            case 307:
                key = "notify_boost_result_ad_position_id";
                break;
            case 308:
                key = "notify_clean_result_ad_position_id";
                break;
            case 310:
            case 311:
                key = "wifi_scan_result_ad_position_id";
                break;
            case 315:
                key = "full_scan_result_ad_position_id";
                break;
            case 317:
                key = "rtp_result_ad_position_id";
                break;
            case 318:
                key = "fun_fragment_ad_position_id";
                break;
            case 319:
                key = "notify_clean_list_ad_position_id";
                break;
            case 327:
                key = "widget_booster_native_ad_position_id";
                break;
            case 328:
                key = "network_speed_result_ad_position_id";
                break;
            case 340:
                key = "weixin_native_ad_position_id";
                break;
            case 341:
                key = "qq_native_ad_position_id";
                break;
            case 370:
                key = "inter_applock_inter_ad_position_id";
                break;
            case 380:
                key = "inter_wallpaper_position_id";
                break;
            case 390:
                key = "inter_phone_wallpaper_position_id";
                break;
            case 400:
                key = "inter_set_phone_wallpaper_position_id";
                break;
            case 402:
                key = "save_power_result_native_ad_position_id";
                break;
            case 420:
                key = "save_power_result_ad_position_id";
                break;
            case 507:
                key = "weixin_result_ad_position_id";
                break;
            case 508:
                key = "inter_weixin_result_ad_position_id";
                break;
            case 509:
                key = "qq_result_ad_position_id";
                break;
            case 510:
                key = "inter_qq_result_ad_position_id";
                break;
            case 511:
                key = "short_video_result_ad_position_id";
                break;
            case 512:
                key = "inter_short_video_result_ad_position_id";
                break;
            case 513:
                key = "splash_interstitial_ad_pos_id";
                break;
            case 514:
                key = "main_tab_interstitial_ad_pos_id";
                break;
            case 515:
                key = "img_clean_list_native_pos";
                break;
            case 516:
                key = "img_clean_result_native_pos";
                break;
            case 517:
                key = "img_clean_result_inter_pos";
                break;
            case 518:
                key = "inter_rest_assured_result_ad_position_id";
                break;
            case 519:
                key = "rest_assured_result_ad_position_id";
                break;
            case 700:
                key = "inter_rubbish_clean_result_ad_position_id";
                break;
            case 701:
                key = "inter_anti_virus_result_ad_position_id";
                break;
            case 702:
                key = "inter_notify_clean_result_ad_position_id";
                break;
            case 703:
                key = "inter_full_scan_result_ad_position_id";
                break;
            case 704:
                key = "inter_notify_boost_result_ad_position_id";
                break;
            case 705:
                key = "inter_cpu_result_ad_position_id";
                break;
            case 706:
                key = "inter_charging_result_ad_position_id";
                break;
            case 707:
                key = "inter_home_ad_position_id";
                break;
            case 708:
                key = "inter_weather_detail_ad_position_id";
                break;
            case 710:
                key = "inter_click_full_scan_ad_position_id";
                break;
            case 711:
                key = "inter_network_speed_result_ad_position_id";
                break;
            case 712:
                key = "inter_wifi_scan_result_ad_position_id";
                break;
            case 1001:
                key = "applock_ad_position_id";
                break;
            case 1101:
                key = "out_pop_native_ad_position_id";
                break;
            default:
                key = "";
                break;
        }
        return key;
    }

    public String getStrategyKey(int scene) {
        String key;
        switch (scene) {
            case 302:
                key = "cpu_result_ad_strategy";
                break;
            case 303:
                key = "rubbish_clean_result_ad_strategy";
                break;
            case 304:
                key = "charging_result_ad_strategy";
                break;
            case 305:
                key = "anti_virus_result_ad_strategy";
                break;
            case 307:
                key = "notify_boost_clean_result_ad_strategy";
                break;
            case 308:
                key = "notify_clean_result_ad_strategy";
                break;
            case 310:
            case 311:
                key = "wifi_scan_ad_strategy";
                break;
            case 315:
                key = "full_scan_result_ad_strategy";
                break;
            case 317:
                key = "rtp_result_ad_strategy";
                break;
            case 318:
                key = "fun_fragment_ad_strategy";
                break;
            case 319:
                key = "notify_clean_list_ad_strategy";
                break;
            case 327:
                key = "widget_booster_native_strategy";
                break;
            case 328:
                key = "network_speed_result_ad_strategy";
                break;
            case 340:
                key = "weixin_native_ad_strategy";
                break;
            case 341:
                key = "qq_native_ad_strategy";
                break;
            case 370:
                key = "applock_inter_ad_strategy";
                break;
            case 380:
                key = "wallpaper_inter_ad_strategy";
                break;
            case 390:
                key = "phone_wallpaper_inter_ad_strategy";
                break;
            case 400:
                key = "set_phone_wallpaper_inter_ad_strategy";
                break;
            case 402:
                key = "save_power_result_native_strategy";
                break;
            case 420:
                key = "save_power_result_strategy";
                break;
            case 507:
                key = "weixin_result_ad_strategy";
                break;
            case 508:
                key = "inter_weixin_result_ad_strategy";
                break;
            case 509:
                key = "qq_result_ad_strategy";
                break;
            case 510:
                key = "inter_qq_result_ad_strategy";
                break;
            case 511:
                key = "short_video_result_ad_strategy";
                break;
            case 512:
                key = "inter_short_video_result_ad_strategy";
                break;
            case 513:
                key = "splash_interstitial_ad_strategy";
                break;
            case 514:
                key = "main_tab_interstitial_ad_strategy";
                break;
            case 515:
                key = "img_clean_list_native_strategy";
                break;
            case 516:
                key = "img_clean_result_native_strategy";
                break;
            case 517:
                key = "img_clean_result_inter_strategy";
                break;
            case 518:
                key = "inter_rest_assured_clean_result_ad_strategy";
                break;
            case 519:
                key = "rest_assured_result_ad_strategy";
                break;
            case 700:
                key = "inter_rubbish_clean_result_ad_strategy";
                break;
            case 701:
                key = "inter_anti_virus_result_ad_strategy";
                break;
            case 702:
                key = "inter_notify_clean_result_ad_strategy";
                break;
            case 703:
                key = "inter_full_scan_result_ad_strategy";
                break;
            case 704:
                key = "inter_notify_boost_clean_result_ad_strategy";
                break;
            case 705:
                key = "inter_cpu_result_ad_strategy";
                break;
            case 706:
                key = "inter_charging_result_ad_strategy";
                break;
            case 707:
                key = "inter_home_strategy";
                break;
            case 708:
                key = "inter_weather_detail";
                break;
            case 710:
                key = "inter_click_full_scan_ad_strategy";
                break;
            case 711:
                key = "inter_network_speed_result_ad_strategy";
                break;
            case 712:
                key = "inter_wifi_scan_result_ad_strategy";
                break;
            case 1001:
                key = "applock_ad_strategy";
                break;
            case 1101:
                key = "out_pop_native_ad_strategy";
                break;
            default:
                key = "";
                break;
        }
        return key;
    }

    public String getDisabledPrefix(int scene) {
        switch (scene) {
            case 302:
            case 303:
            case 304:
            case 305:
            case 307:
            case 308:
            case 310:
            case 311:
            case 315:
            case 317:
            case 318:
            case 319:
            case 327:
            case 328:
            case 340:
            case 341:
            case 370:
            case 380:
            case 390:
            case 400:
            case 402:
            case 420:
            case 507:
            case 508:
            case 509:
            case 510:
            case 511:
            case 512:
            case 513:
            case 514:
            case 515:
            case 516:
            case 517:
            case 518:
            case 519:
            case 700:
            case 701:
            case 702:
            case 703:
            case 704:
            case 705:
            case 706:
            case 707:
            case 708:
            case 1001:
            case 1101:
                break;
        }
        return "";
    }

    public String getDisabledSuffix(int scenes) {
        switch (scenes) {
            case 302:
            case 303:
            case 304:
            case 305:
            case 307:
            case 308:
            case 310:
            case 311:
            case 315:
            case 317:
            case 318:
            case 319:
            case 327:
            case 328:
            case 340:
            case 341:
            case 370:
            case 380:
            case 390:
            case 400:
            case 402:
            case 420:
            case 507:
            case 508:
            case 509:
            case 510:
            case 511:
            case 512:
            case 513:
            case 514:
            case 515:
            case 516:
            case 517:
            case 518:
            case 519:
            case 700:
            case 701:
            case 702:
            case 703:
            case 704:
            case 705:
            case 706:
            case 707:
            case 708:
            case 1001:
            case 1101:
                break;
        }
        return "";
    }
}

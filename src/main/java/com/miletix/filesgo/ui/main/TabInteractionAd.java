package com.miletix.filesgo.ui.main;

import android.view.View;
import android.view.ViewGroup;

import com.ads.view.AdOverlayManager;
import com.ads.sdk.AdData;
import com.ads.sdk.InterstitialLoadCallback;
import com.ads.sdk.AppContext;
import com.ads.sdk.SpHelper;
import com.ads.sdk.TabInterstitialConfig;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;

/**
 * TAB 插全 对应的广告
 */
public class TabInteractionAd {
    /**
     * Loaded ad kept for the next tab switch. It is dropped when the validity check fails or when
     * the ad is closed.
     */
    private static InterstitialAd cachedAd;
    /**
     * Cleared at the start of each showTabAd call and set again only when the rules allow an ad. A
     * load that completes after a later, rejected tap therefore caches its ad instead of showing
     * it.
     */
    public static boolean adEnabled = true;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 纪录当前 tab 的时间
     */
    private static void recordTabTime(int index) {
        if (PatchProxy.proxy(new Object[]{index}, null, changeQuickRedirect, true, 42751, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The key is per tab index, so each tab has its own cooldown.
        String key = "tab_time_millis_name_" + index;
        SpHelper.putLongPref(AppContext.getAppContext(), key, System.currentTimeMillis());
        long currentTimeMillis = System.currentTimeMillis();
    }

    /**
     * 获取保存的当前 tab 的时间
     */
    private static long getTabTime(int index) {
        // If a Robust patch handles this call, its result replaces the body below. The same
        // applies to every PatchProxy guard in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index}, null, changeQuickRedirect, true, 42752, new Class[]{Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        String key = "tab_time_millis_name_" + index;
        // Returns 0 when this tab has never shown an ad. shouldShowAd treats that as "no
        // cooldown".
        return SpHelper.getLongPref(AppContext.getAppContext(), key, 0L);
    }

    public static void showTabAd(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, true, 42753, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reset before the check so the async load callback sees false when this tap is not
        // allowed to show an ad.
        adEnabled = false;
        if (shouldShowAd(i)) {
            adEnabled = true;
            loadAndShowAd(i);
        }
    }

    private static void loadAndShowAd(int i) {
        if (PatchProxy.proxy(new Object[]{i}, null, changeQuickRedirect, true, 42754, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reuses a still-valid cached ad instead of requesting a new one. When ads are disabled,
        // the cached ad stays for later.
        if (isCachedAdValid()) {
            if (adEnabled) {
                showInteractionAd(cachedAd, i);
                return;
            }
            return;
        }
        AdOverlayManager.getInstance().loadInterstitialAd(514, AppContext.getAppContext(), new InterstitialLoadCallback() {

            @Override
            public void onAdReady(InterstitialAd ad) {
                if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 43066, new Class[]{InterstitialAd.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result, or a result arriving while ads are disabled, is stored rather
                // than shown. A null result clears the cache.
                if (ad != null && TabInteractionAd.adEnabled) {
                    showInteractionAd(ad, i);
                } else {
                    TabInteractionAd.cachedAd = ad;
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private static boolean isCachedAdValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42755, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The cache is cleared whenever any of these checks fails, so a stale ad is never shown
        // twice.
        if (cachedAd == null || cachedAd.isDestroyed() || cachedAd.isExpired() || cachedAd.isShown()) {
            cachedAd = null;
            return false;
        }
        return true;
    }

    private static void showInteractionAd(final InterstitialAd ad, final int i) {
        if (PatchProxy.proxy(new Object[]{ad, Integer.valueOf(i)}, null, changeQuickRedirect, true, 42756, new Class[]{InterstitialAd.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) View.inflate(AppContext.getAppContext(), R.layout.layout_interaction_ad, null);
        // Maps the interaction-ad layout's views onto the ad's title, description, icon, image,
        // button, source and close slots.
        AdViewBinder view = new AdViewBinder.AdViewBinderBuilder(viewGroup).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build();
        ad.setBackgroundColor(R.color.color_main);
        ad.bindView(view);
        ad.setAdData(new AdData() {

            @Override
            public void onAdShown() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43460, new Class[0], Void.TYPE).isSupported) {
                    // The tab's cooldown starts only once the ad is actually shown, not when it is
                    // requested.
                    recordTabTime(i);
                }
            }

            @Override
            public void onAdClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43461, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The closed ad is destroyed and the cache cleared, so the next tab switch loads a
                // fresh ad.
                AdOverlayManager.getInstance().releaseInterstitialAd(ad);
                TabInteractionAd.cachedAd = null;
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * 是否可以展示广告
     * <br/>
     * - 后台下发的开关需要开启
     * <br/>
     * - 超过app 必须前台 运行 的时间
     * <br/>
     * - 判断当前这个tab 点击后，离上次展示广告的时间超过后台下发的时间
     */
    private static boolean shouldShowAd(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, true, 42757, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TabInterstitialConfig.isEnabled()) {
            // Minutes since the session value. For example, a 300000 ms gap gives 5.0 minutes; if
            // getInterval() returns 10, no ad is shown yet.
            long currentTimeMillis = System.currentTimeMillis();
            long sessionDuration = AppContext.getSessionDuration();
            float runMinutes = (currentTimeMillis - sessionDuration) / 60000.0f;
            if (runMinutes < TabInterstitialConfig.getInterval()) {
                return false;
            }
            long tabTime = getTabTime(i);
            // Shows an ad if this tab never showed one, or if more whole-and-fractional minutes
            // than getCount() have passed. For example, 90000 ms gives 1.5 minutes, which exceeds
            // a count of 1.
            return tabTime == 0 || (System.currentTimeMillis() - tabTime) / 60000.0f > TabInterstitialConfig.getCount();
        }
        // The backend switch is off, so no ad is shown.
        return false;
    }
}

package com.ads.floating;

import android.content.Context;

import com.galmera.cnlibs.ads.AdLoadListener;
import com.galmera.cnlibs.ads.PlacementAdLoader;
import com.galmera.cnlibs.ads.AdResultListener;

/**
 * 浮窗广告的加载入口：持有当前的广告加载器，负责发起请求和释放资源。
 */
public class FloatingAdManager {
    /**
     * Static state is shared across the app, so at most one loader is held at a time.
     */
    private static FloatingAdRequest adConfig;
    private static PlacementAdLoader adManager;

    public static void loadFloatingAd(Context context, final AdResultListener listener) {
        adConfig = new FloatingAdRequest();

        // Any earlier loader has its callbacks cleared and is destroyed before a new one replaces
        // it.
        if (adManager != null) {
            adManager.clearCallback();
            adManager.destroy();
            adManager = null;
        }
        adManager = new PlacementAdLoader(context, adConfig, new AdLoadListener() {
            @Override
            public void onAdLoaded(String pid, String channel, String displayType, String sharePid, String shareParam, String configId, boolean fromCache) {
            }

            @Override
            public void onAdError(String pid, String message, boolean fromCache) {
            }
        });
        // Results reach only the caller's listener, because the loader's own load callbacks are
        // empty.
        adManager.loadWithCallback(0, 0, listener);
    }

    public static void releaseFloatingAd() {
        if (adManager != null) {
            adManager.clearCallback();
            adManager.destroy();
            adManager = null;
        }
    }

    /**
     * Does nothing when type 1 is switched off, or before loadFloatingAd has set adConfig.
     */
    public static void trackImpression(Context context) {
        if (!SplashPrefs.getInstance(context).isTypeEnabled(1)) {
            return;
        }
        if (adConfig != null) {
            adConfig.getEventBuilder().pvShow().report();
        }
    }
}

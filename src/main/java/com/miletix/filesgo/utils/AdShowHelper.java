package com.miletix.filesgo.utils;

import android.content.Context;

import com.ads.view.AdOverlayManager;
import com.ads.sdk.AdCallback;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.InterstitialManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdShowHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shows the result-page ads. The interstitial is gated by a remote config flag, and the
     * overlay and preload slots depend on whether from is 315 or anything else. pageName does not
     * affect which placements are used.
     */
    public static void showResultAds(Context mContext, int from, String pageName) {
        // When a Robust patch is installed and reports isSupported, the patched body runs instead
        // and this method returns right away.
        if (PatchProxy.proxy(new Object[]{mContext, new Integer(from), pageName}, null, changeQuickRedirect, true, 44268, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default of 0 leaves the extra overlay off when the config has no value. Only an
        // exact value of 1 enables it.
        int isShowInsertAd = ConfigProxy.getInt("anti_dep_show_insert_ad.prop", "is_show_inter_ad", 0);
        if (isShowInsertAd == 1) {
            AdOverlayManager.getInstance().loadInterstitialAd(710, mContext, null);
        }
        int placementId;
        // Any value other than 315 takes the 305 branch, so an unknown source still gets ads.
        if (from == 315) {
            placementId = 315;
            AdOverlayManager.getInstance().loadNativeAd(placementId, mContext, null, 32);
            AdOverlayManager.getInstance().loadInterstitialAd(703, mContext, null);
            InterstitialManager.getInstance(mContext).preloadAd(6);
        } else {
            placementId = 305;
            AdOverlayManager.getInstance().loadNativeAd(placementId, mContext, null, 32);
            AdOverlayManager.getInstance().loadInterstitialAd(701, mContext, null);
            InterstitialManager.getInstance(mContext).preloadAd(8);
        }
        
    }

    /**
     * The callback is passed straight to the overlay manager for placement 317.
     */
    public static void showAdWithCallback(Context mContext, int from, String pageName, AdCallback adCallback) {
        if (PatchProxy.proxy(new Object[]{mContext, new Integer(from), pageName, adCallback}, null, changeQuickRedirect, true, 44269, new Class[]{Context.class, Integer.TYPE, String.class, AdCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        AdOverlayManager.getInstance().loadNativeAd(317, mContext, adCallback, 32);
    }
}

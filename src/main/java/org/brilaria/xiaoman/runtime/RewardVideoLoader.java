package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.ads.sdk.MediationAdSize;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Loads one full-screen reward video per loadAd call for a fixed position; strategy may be null
 * and is handed back unchanged in every listener event.
 */
public final class RewardVideoLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String adDefaultStrategy;
    public final String adPositionID;
    public final Context context;
    public final Logger logger = new Logger("RewardVideoAdvertise");
    public final String strategy;

    public RewardVideoLoader(Context context, String adPositionID, String adDefaultStrategy, String strategy) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(adPositionID, "adPositionID");
        Intrinsics.checkParameterIsNotNull(adDefaultStrategy, "adDefaultStrategy");
        this.context = context;
        this.adPositionID = adPositionID;
        this.adDefaultStrategy = adDefaultStrategy;
        this.strategy = strategy;
    }

    /**
     * Static accessors let the listener classes reach private-use fields of a loader.
     */
    public static final Logger getLogger(RewardVideoLoader loader) {
        return loader.logger;
    }

    public static final String getStrategy(RewardVideoLoader loader) {
        return loader.strategy;
    }

    /**
     * Starts loading right away and returns a handle at once; the ad is shown through the listener
     * when loading finishes, and the handle can show it again only if it reports ready.
     */
    public final AdHandle loadAd(AdEventListener adEventListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adEventListener}, this, changeQuickRedirect, false, 1509, new Class[]{AdEventListener.class}, AdHandle.class);
        if (proxyResult.isSupported) {
            return (AdHandle) proxyResult.result;
        }
        Intrinsics.checkParameterIsNotNull(adEventListener, "notifier");
        // The request is configured for the full-screen type with the flag set to true.
        org.lorvaria.mediation.openapi.AdOptions build = new org.lorvaria.mediation.openapi.AdOptions.Builder(MediationAdSize.TYPE_FULL_SCREEN).setEnabled(true).build();
        org.lorvaria.mediation.openapi.RewardAd rewardVideoAd = new org.lorvaria.mediation.openapi.RewardAd(this.context, this.adPositionID, this.adDefaultStrategy, build);
        // The listener must be attached before load() starts the load, or early events would be
        // missed.
        rewardVideoAd.setAdListener(new AdLoadListener(this, adEventListener));
        rewardVideoAd.load();
        return new RewardPresenter(rewardVideoAd);
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.openapi.InterstitialAdInfo;
import org.lorvaria.mediation.openapi.RewardAdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decides whether an ad source matches an entry cached under its extra alias. The maps are plain
 * HashMaps, so reads and writes must come from one thread or be guarded by the caller.
 */
public class AdDedupFilter {
    private static AdDedupFilter instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, List<InterstitialAdInfo>> interstitialMap = new HashMap();
    private Map<String, List<RewardAdInfo>> rewardMap = new HashMap();

    private AdDedupFilter() {
    }

    public static AdDedupFilter getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7569, new Class[0], AdDedupFilter.class);
        if (proxy.isSupported) {
            return (AdDedupFilter) proxy.result;
        }
        if (instance == null) {
            synchronized (AdDedupFilter.class) {
                if (instance == null) {
                    instance = new AdDedupFilter();
                }
            }
        }
        return instance;
    }

    public boolean canShow(AdSource adSource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adSource}, this, changeQuickRedirect, false, 7572, new Class[]{AdSource.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The class-name check comes first. Any class other than the two listed returns false,
        // whatever the ad type, and a null class name throws.
        if (!isSupportedAdClass(adSource.getAdClassName())) {
            return false;
        }
        if (adSource.getAdType() == AdFormat.TYPE_INTERSTITIAL) {
            return checkInterstitial(adSource);
        }
        if (adSource.getAdType() == AdFormat.TYPE_REWARD) {
            return checkReward(adSource);
        }
        // Ad types other than interstitial and reward are never matched.
        return false;
    }

    private boolean checkInterstitial(AdSource adSource) {
        List<InterstitialAdInfo> list;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adSource}, this, changeQuickRedirect, false, 7573, new Class[]{AdSource.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Empty maps, a missing alias or an empty list all give false before any entry is
        // inspected.
        if (this.interstitialMap.isEmpty() || (list = this.interstitialMap.get(adSource.getAdExtraAlias())) == null || list.isEmpty()) {
            return false;
        }
        for (InterstitialAdInfo interstitialAdInfo : list) {
            // A match needs both the source tag and the placement id equal to the source's pid.
            // Calling equals on the entry side means a null tag or placement throws.
            if (interstitialAdInfo.getSourceTag().equals("sm1") && interstitialAdInfo.getPlacementId().equals(adSource.getAdPid())) {
                return true;
            }
        }
        return false;
    }

    private boolean checkReward(AdSource adSource) {
        List<RewardAdInfo> list;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adSource}, this, changeQuickRedirect, false, 7574, new Class[]{AdSource.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.rewardMap.isEmpty() || (list = this.rewardMap.get(adSource.getAdExtraAlias())) == null || list.isEmpty()) {
            return false;
        }
        for (RewardAdInfo rewardAdInfo : list) {
            // Same rule as for interstitials, with the reward tag in place of the interstitial
            // one.
            if (rewardAdInfo.getSourceTag().equals("smr") && rewardAdInfo.getPlacementId().equals(adSource.getAdPid())) {
                return true;
            }
        }
        return false;
    }

    private boolean isSupportedAdClass(String className) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 7575, new Class[]{String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : className.equals("SigmobInterstitialAd") || className.equals("SigmobRewardAd");
    }
}

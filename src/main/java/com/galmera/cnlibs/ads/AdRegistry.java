package com.galmera.cnlibs.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class AdRegistry {

    /**
     * Shared static state with no synchronization; callers must stay on one thread.
     */
    public static final Map<String, List<AdDisplay>> registry = new HashMap<>();

    public static void register(String placementId, AdDisplay ad) {
        // Pruning first means an existing list is reused rather than replaced.
        List<AdDisplay> ads = getValidAds(placementId);
        if (ads == null) {
            ads = new ArrayList<>();
            registry.put(placementId, ads);
        }
        ads.add(ad);
    }

    public static boolean hasAds(String placementId) {
        List<AdDisplay> ads = getValidAds(placementId);
        return !(ads == null || ads.isEmpty());
    }

    public static AdDisplay getFirstAd(String placementId) {
        // Throws if the placement was never registered or its list is empty; call hasAds first,
        // since that also prunes ads that are no longer available.
        return registry.get(placementId).get(0);
    }

    public static List<AdDisplay> getValidAds(String placementId) {
        List<AdDisplay> ads = registry.get(placementId);

        if (ads != null) {
            ListIterator<AdDisplay> iterator = ads.listIterator();
            while (iterator.hasNext()) {
                // Removed entries are only dropped from the list; unlike evictInvalid, they are
                // neither unbound nor released.
                if (!iterator.next().isVideoAd()) {
                    iterator.remove();
                }
            }
        }
        return ads;
    }

    public static List<AdDisplay> evictInvalid(String placementId) {
        List<AdDisplay> ads = registry.get(placementId);

        if (ads != null) {
            ListIterator<AdDisplay> iterator = ads.listIterator();
            while (iterator.hasNext()) {
                AdDisplay ad = iterator.next();
                if (!ad.isVideoAd()) {
                    iterator.remove();
                    // Evicted ads are unbound and then released through show(), which marks them
                    // destroyed.
                    ad.unbindView();
                    ad.show();
                }
            }
        }
        return ads;
    }

}

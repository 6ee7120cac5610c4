// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the reward ads loaded, by placement id, that SspRewardActivity shows. The stand-in's loader
// (bh) never loads one, so none is held.
package org.lorvaria.ssplib;

public final class SspAdManager {
    public static final SspAdManager instance = new SspAdManager();

    private SspAdManager() {
    }

    public SspAd getAd(String placementId) {
        return null;
    }
}

// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the interstitials loaded, by placement id, that SspInterstitialActivity shows. The stand-in's
// loader (av) never loads one, so none is held.
package org.lorvaria.ssplib;

public final class InterstitialAdRegistry {
    public static final InterstitialAdRegistry instance = new InterstitialAdRegistry();

    private InterstitialAdRegistry() {
    }

    public InterstitialAdEntry get(String placementId) {
        return null;
    }
}

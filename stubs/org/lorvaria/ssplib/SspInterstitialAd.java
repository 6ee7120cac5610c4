// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: an interstitial ad. The stand-in never loads one.
package org.lorvaria.ssplib;

public abstract class SspInterstitialAd {
    public abstract String getAdId();

    public abstract void show();
}

// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: an interstitial that a load answered with. The stand-in never loads one.
package org.lorvaria.ssplib;

public abstract class LoadedInterstitialAd extends SspInterstitialAd {
    public abstract AdOffer getAdInfo();

    public abstract void setEventListener(SspInterstitialEventListener listener);
}

// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the callback of an interstitial load.
package org.lorvaria.ssplib;

public interface SspInterstitialLoadListener {
    void loadSuccess(LoadedInterstitialAd ad);

    void loadFail(String message, int code);
}

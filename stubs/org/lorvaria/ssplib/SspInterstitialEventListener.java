// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the events of a shown interstitial.
package org.lorvaria.ssplib;

public interface SspInterstitialEventListener {
    void onImpression();

    void onClick();

    void onClose();
}

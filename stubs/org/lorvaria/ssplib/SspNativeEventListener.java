// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the events of a shown native ad.
package org.lorvaria.ssplib;

public interface SspNativeEventListener {
    void onImpression();

    void onClick();
}

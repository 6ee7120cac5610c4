// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the callback of a native load.
package org.lorvaria.ssplib;

public interface SspNativeLoadListener {
    void loadSuccess(SspNativeAdOrder order);

    void loadFail(String message, int code);
}

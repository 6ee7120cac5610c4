// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the callback of a reward ad load.
package org.lorvaria.ssplib;

public interface RewardAdLoadListener {
    void loadSuccess(SspAd ad);

    void loadFailed(String message, int code);
}

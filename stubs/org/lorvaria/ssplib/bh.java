// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the reward ad loader. No ad server is reached: a load answers no fill through
// the listener's loadFailed.
package org.lorvaria.ssplib;

import android.content.Context;

public class bh {
    private final String placementId;

    public bh(Context context, String unitId, String placementId) {
        this(context, unitId, placementId, null);
    }

    public bh(Context context, String unitId, String placementId, String targetPackage) {
        this.placementId = placementId;
    }

    public void load(RewardAdLoadListener listener) {
        listener.loadFailed("no ad fill for " + placementId, SspAd.ERROR_NO_FILL);
    }

    public void cancel() {
    }
}

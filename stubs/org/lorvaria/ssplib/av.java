// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the interstitial loader. No ad server is reached: a load answers no fill
// through the listener's loadFail.
package org.lorvaria.ssplib;

import android.content.Context;

public class av {
    private final String placementId;

    public av(Context context, String adPositionId, String placementId) {
        this(context, adPositionId, placementId, null);
    }

    public av(Context context, String adPositionId, String placementId, String targetPackage) {
        this.placementId = placementId;
    }

    public void loadAd(SspInterstitialLoadListener listener) {
        listener.loadFail("no ad fill for " + placementId, SspAd.ERROR_NO_FILL);
    }

    public void destroy() {
    }
}

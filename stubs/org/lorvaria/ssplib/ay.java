// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: the native ad loader. No ad server is reached: a load answers no fill
// through the listener's loadFail.
package org.lorvaria.ssplib;

import android.content.Context;

public class ay {
    private final String placementId;

    public ay(Context context, String adPositionId, String placementId, String targetPackage, boolean single) {
        this.placementId = placementId;
    }

    public void loadAd(SspNativeLoadListener listener) {
        listener.loadFail("no ad fill for " + placementId, SspAd.ERROR_NO_FILL);
    }
}

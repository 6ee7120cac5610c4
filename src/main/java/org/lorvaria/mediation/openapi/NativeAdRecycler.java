package org.lorvaria.mediation.openapi;

import org.lorvaria.mediation.core.base.AdResult;

/**
 * Takes back a loaded ad that its caller will not show (no room for it, or the screen is going):
 * the ad is released at once, since nothing else keeps it to release later. A null ad is ignored.
 */
public final class NativeAdRecycler {

    private NativeAdRecycler() {
    }

    public static void recycle(AdResult ad) {
        if (ad != null) {
            ad.destroy();
        }
    }

}

// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: hands an ad's events to the SSP's own listeners. The stand-in has none: a close goes nowhere else.
package org.lorvaria.ssplib;

import android.content.Context;

public final class AdEventDispatcher {
    private AdEventDispatcher() {
    }

    public static void dispatchClose(Context context, AdOffer offer) {
    }
}

// Stand-in for the MeiShu SSP ad SDK (org.lorvaria.ssplib), which no registry serves and whose core is not in
// the tree: a native ad that a load answered with. The stand-in never loads one.
package org.lorvaria.ssplib;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface SspNativeAdOrder {
    String getAdId();

    String getImageUrl();

    void setEventListener(SspNativeEventListener listener);

    void registerViewForInteraction(ViewGroup container, View callToAction, List<View> clickViews);
}

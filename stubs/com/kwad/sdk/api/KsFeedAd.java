// Stand-in for the Kuaishou ad SDK (com.kwad), which no registry serves: a feed ad. The stand-in loader never fills.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    View getFeedView(Context context);

    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);
}

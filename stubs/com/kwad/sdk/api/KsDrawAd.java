// Stand-in for the Kuaishou ad SDK (com.kwad), which no registry serves: a draw (full-screen feed) video ad. The
// stand-in loader never fills.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    View getDrawView(Context context);

    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);
}

// Stand-in for the Kuaishou ad SDK (com.kwad), which no registry serves: a splash ad. The stand-in loader never fills.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsSplashScreenAd {
    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    int getECPM();

    Fragment getFragment(SplashScreenAdInteractionListener listener);
}

package org.lorvaria.ssplib;

/** A loaded interstitial as its screen shows it. */
public interface InterstitialAdEntry {
    AdOffer getAdOffer();

    SspInterstitialEventListener getListener();

    /** Lets the placement go once the ad is closed. */
    void release();
}

package org.lorvaria.mediation.openapi;

/** What a shown interstitial tells of itself: the network's source tag and its placement id. */
public interface InterstitialAdInfo {
    String getSourceTag();

    String getPlacementId();
}

package com.ads.sdk;

/**
 * An AdInteractionListener whose implementers take the impression as onAdShown.
 */
public interface AdData extends AdInteractionListener {
    void onAdShown();

    @Override // com.ads.sdk.AdInteractionListener
    default void onAdImpressed() {
        onAdShown();
    }
}

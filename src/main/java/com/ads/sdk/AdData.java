package com.ads.sdk;

/**
 * Redeclares onAdImpressed only, adding no method to AdInteractionListener.
 */
public interface AdData extends AdInteractionListener {
    @Override // com.ads.sdk.AdInteractionListener
    void onAdImpressed();
}

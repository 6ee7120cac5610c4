package org.lorvaria.mediation.openapi;

/** What a shown reward ad tells of itself: the network's source tag and its placement id. */
public interface RewardAdInfo {
    String getSourceTag();

    String getPlacementId();
}

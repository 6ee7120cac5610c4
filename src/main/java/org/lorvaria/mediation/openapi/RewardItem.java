package org.lorvaria.mediation.openapi;

/** The reward that a reward ad hands its listener once the user has earned it. */
public class RewardItem {
}

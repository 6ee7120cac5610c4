package com.ads.sdk;

/**
 * Posted on the event bus when the user unlocked the smart clean reward.
 */
public class RewardUnlockEvent {
}

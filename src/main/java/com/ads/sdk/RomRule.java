package com.ads.sdk;

/**
 * Ties a rom group (matchRomId, a ConditionGroup's ruleId) to the workflow that clears caches on
 * it; a negative workflowId means that rom needs no clearing.
 */
public class RomRule {
    public long matchRomId;
    public long workflowId;
}

package com.ads.sdk;

import java.util.List;

/**
 * A cache-clean workflow of the rom adaptation config: the screen to open (intentId) and the ids of
 * the subflows to run there, in order.
 */
public class WorkflowInfo {
    public long id;
    public long intentId;
    public List<Long> subFlowIds;
}

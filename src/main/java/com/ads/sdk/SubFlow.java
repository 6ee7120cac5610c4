package com.ads.sdk;

/**
 * One step of a cache-clean workflow (the "subflows" of the rom adaptation config): find the node
 * that targetRule describes, scrolling the scrollRule container when it is not on screen yet, and
 * send it the action. success and failCount are written per run, so each task takes a copy.
 */
public class SubFlow {
    public long id;
    public NodeRule targetRule;
    public ContainerRule scrollRule;
    public Action action;
    public boolean success;
    public int failCount;

    /** The accessibility action a step sends, such as AccessibilityNodeInfo.ACTION_CLICK (16). */
    public static class Action {
        public int actionId = -1;
    }

    /** A fresh copy of the step's definition, with no run state. */
    public SubFlow copy() {
        SubFlow copy = new SubFlow();
        copy.id = id;
        copy.targetRule = targetRule;
        copy.scrollRule = scrollRule;
        copy.action = action;
        return copy;
    }
}

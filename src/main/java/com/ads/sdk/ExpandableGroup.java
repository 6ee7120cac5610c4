package com.ads.sdk;

import java.util.List;

/**
 * Group of CardEntry children that tracks whether it is expanded.
 */
public interface ExpandableGroup<C extends CardEntry> extends DetailItem {
    int count();

    List<C> getChildren();

    boolean isExpanded();

    void setExpanded(boolean z);
}

package com.ads.sdk;

import java.util.List;

/**
 * A list entry that opens to show its sub-entries; level is its depth in the tree (0 at the top).
 */
public interface ExpandableChild<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}

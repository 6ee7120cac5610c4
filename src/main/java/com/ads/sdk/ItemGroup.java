package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable list entry holding its sub-entries, closed until opened.
 */
public abstract class ItemGroup<T> implements ExpandableChild<T> {
    protected boolean expanded = false;
    protected List<T> subItems;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return subItems;
    }

    /** Appends a sub-entry, making the list on the first one. */
    public void addSubItem(T item) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(item);
    }

    /** -1 when the entry is not among the sub-entries. */
    public int getSubItemPosition(T item) {
        return item != null && subItems != null ? subItems.indexOf(item) : -1;
    }
}

package org.n.account.core.model;

/**
 * Orders items by key alone; a null key or a compare against a non-SortableItem throws.
 */
public class SortableItem implements Comparable {
    public String key;
    public String name;
    public int rank;

    @Override
    public int compareTo(final Object another) {
        return compareByKey((SortableItem) another);
    }

    public int compareByKey(final SortableItem another) {
        return key.compareTo(another.key);
    }
}

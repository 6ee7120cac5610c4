package com.ads.sdk;

/**
 * Group title row. Its view type is always 0, while type picks the group. The counter is queried
 * with that type on each bind.
 */
public class AvGroupHeaderItem implements ResultItem {

    public int type;

    public AvGroupHeaderItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public interface CountProvider {
        int count(int type);
    }

    public CountProvider counter;
}

package com.ads.sdk;

/**
 * Divider card between the top cards and the first full-width card; shown by the split holder
 * (type 58).
 */
public class DividerCardData extends CardItem {
    @Override
    public int getCount() {
        return 58;
    }
}

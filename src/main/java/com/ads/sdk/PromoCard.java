package com.ads.sdk;

/**
 * Card whose index starts at -1, outside any list index. It returns 31.
 */
public class PromoCard extends CardItem {
    public int index = -1;

    @Override
    public int getCount() {
        return 31;
    }
}

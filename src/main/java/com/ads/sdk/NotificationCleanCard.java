package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Card holding child cards, starting with an empty list. It returns 6.
 */
public class NotificationCleanCard extends CardItem {
    public List<CountProvider> children = new ArrayList<>();

    @Override
    public int getCount() {
        return 6;
    }
}

package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Nested card list. offset and count both start at zero.
 */
public class BoostCardData extends CardItem {
    public List<CountProvider> items = new ArrayList<>();
    public int offset = 0;
    public int count = 0;

    @Override
    public int getCount() {
        return 3;
    }
}

package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * lastUpdated and selectedIndex both start at -1 until they are assigned.
 */
public class JunkItem extends CardItem {
    public long lastUpdated = -1L;
    public List<CacheCleaner.ScanCategory> sections = new ArrayList<>();
    public int selectedIndex = -1;

    @Override
    public int getCount() {
        return 1;
    }
}

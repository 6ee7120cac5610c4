package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds child apps. selectedIndex starts at -1, which is outside any list index.
 */
public class UninstallItem extends CardItem {
    public List<AppUsageInfo> children = new ArrayList<>();
    public int selectedIndex = -1;

    @Override
    public int getCount() {
        return 12;
    }
}

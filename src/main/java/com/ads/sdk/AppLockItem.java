package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * App-lock card that starts with an empty entries list and returns 23.
 */
public class AppLockItem extends CardItem {
    public List<BatteryAppInfo> entries = new ArrayList<>();

    @Override
    public int getCount() {
        return 23;
    }
}

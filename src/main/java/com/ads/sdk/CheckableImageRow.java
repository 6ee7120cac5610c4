package com.ads.sdk;

/**
 * A row of the expandable image lists (category, group or file): it counts its checked children
 * and gives the type of row that shows it.
 */
public interface CheckableImageRow extends IndexResolver, BatteryAppInfo {
    @Override
    int getItemType();
}

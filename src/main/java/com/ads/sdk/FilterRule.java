package com.ads.sdk;

import java.util.ArrayList;

/**
 * Plain data holder. All three lists start empty, never null.
 */
public class FilterRule {
    public ArrayList<DeviceFilter> itemList = new ArrayList<>();
    public ArrayList<PackageFilter> blockList = new ArrayList<>();
    public ArrayList<SdkFilter> extraList = new ArrayList<>();
    public String version;

    public FilterRule() {
    }
}

package com.ads.sdk;

import java.util.ArrayList;

/**
 * The filter rule of one ad placement: its device, package and SDK filters. All three lists start
 * empty, never null.
 */
public class FilterRule {
    public ArrayList<DeviceFilter> deviceFilters = new ArrayList<>();
    public ArrayList<PackageFilter> packageFilters = new ArrayList<>();
    public ArrayList<SdkFilter> sdkFilters = new ArrayList<>();
    public String placementId;

    public FilterRule() {
    }
}

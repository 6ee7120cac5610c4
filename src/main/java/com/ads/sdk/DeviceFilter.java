package com.ads.sdk;

import java.util.ArrayList;

/**
 * One device rule of an ad placement filter: the filter type, a brand and its models, lowercased
 * as AdConfigManager reads them. models starts empty rather than null.
 */
public class DeviceFilter {
    public int filterType;
    public String brand;
    public ArrayList<String> models = new ArrayList<>();

    public DeviceFilter() {
    }
}

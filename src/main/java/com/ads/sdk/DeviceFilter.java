package com.ads.sdk;

import java.util.ArrayList;

/**
 * Plain data holder. values starts empty rather than null.
 */
public class DeviceFilter {
    public int level;
    public String label;
    public ArrayList<String> values = new ArrayList<>();

    public DeviceFilter() {
    }
}

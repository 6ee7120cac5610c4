package com.ads.sdk;

import java.util.ArrayList;

/**
 * Plain data holder. packageNames starts empty rather than null.
 */
public class PackageFilter {
    public int filterType;
    public ArrayList<String> packageNames = new ArrayList<>();

    public PackageFilter() {
    }
}

package com.ads.sdk;

import java.util.ArrayList;

/**
 * Plain data holder. entries starts empty rather than null.
 */
public class PackageFilter {
    public int count;
    public ArrayList<String> entries = new ArrayList<>();

    public PackageFilter() {
    }
}

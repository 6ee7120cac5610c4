package com.ads.sdk;

import java.util.HashSet;
import java.util.Set;

/**
 * Mutable filter settings. New instances start with an empty excluded-ID set.
 */
public class FilterOptions {
    public int kind;
    public String label;
    public int priority;
    public boolean hidden;
    public Set<Integer> excludedIds = new HashSet<>();
    public boolean removable;
    public String path;
    public int total;
    public boolean ready;
}

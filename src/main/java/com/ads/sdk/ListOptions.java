package com.ads.sdk;

import java.util.HashSet;
import java.util.Set;

/**
 * Mutable list settings. New instances start active with no selected IDs.
 */
public class ListOptions {
    public int mode;
    public int level;
    public String title;
    public boolean expanded;
    public int limit;
    public Set<Integer> selectedIds = new HashSet<>();
    public String summary;
    public int version;
    public boolean active = true;
    public boolean flagged;
    public boolean locked;
}

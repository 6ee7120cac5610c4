package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.Set;

/**
 * Totals for a group of JunkItems. The members set is initially null.
 */
public class GroupStats {
    public long sizeTotal;
    public int count;
    public int groups;
    public Set<JunkItem> members;
}

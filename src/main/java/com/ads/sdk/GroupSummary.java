package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.Set;

/**
 * A count, a byte total and a group count. The members set is initially null.
 */
public class GroupSummary {
    public int count;
    public Set<JunkItem> members;
    public long sizeTotal;
    public int groups;
}

package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.List;

/**
 * Mutable holder with public fields that keeps no invariants of its own.
 */
public class RubbishGroupInfo {
    public String title;
    public String summary;
    public long size;
    public long time;
    public int kind;

    public List<JunkItem.JunkRule> children;
    public int count;
    public float progress;
    public boolean selected;
}

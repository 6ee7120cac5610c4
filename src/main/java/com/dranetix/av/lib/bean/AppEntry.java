package com.dranetix.av.lib.bean;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Set;

/**
 * One row of an app list; children, parent and level build a tree for grouped display.
 */
public class AppEntry {

    public String origin;

    public String tag;
    public Set<String> virusNames = null;
    public String packageName = null;
    public String appName = null;
    public long size = 0L;
    public String md5 = null;
    public String label;
    public boolean selected;
    public String extraInfo;
    public String summary;
    public boolean installed = false;
    public Drawable icon = null;

    public int count = 0;
    public List<AppEntry> children = null;
    public AppEntry parent = null;

    public String path = null;

    public int level = 0;

    public boolean enabled = true;
    public boolean visible = true;
    public boolean expanded = false;
    public String group = null;
    public String category = null;
    public String description = null;
    /**
     * -1 means no timestamp has been set.
     */
    public long timestamp = -1L;
    public boolean hidden = false;
    public int position = 0;
    public boolean checked = false;
}

package com.ads.sdk;

/**
 * Plain mutable visibility, enabled and count flags.
 */
public class ViewFlags {
    public boolean visible;
    public boolean enabled;
    public int count;
}

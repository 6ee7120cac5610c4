package com.ads.sdk;

/**
 * A position paired with its checked state.
 */
public class PositionFlags {
    public int position;
    public boolean checked;
}

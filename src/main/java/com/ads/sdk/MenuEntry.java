package com.ads.sdk;

/**
 * One row of a pop-up menu: its label (a string resource, or text when the resource is 0), its
 * icon (0 for none) and the id handed to the click listener.
 */
public class MenuEntry {
    public final int labelRes;
    public String label;
    public final int iconRes;
    public final int id;

    public MenuEntry(int labelRes, int iconRes, int id) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.id = id;
    }
}

package org.evvemex.off;

import android.graphics.drawable.Drawable;

/**
 * Plain data holder with no logic.
 */
public class IconEntry {

    public Drawable icon;
    public String title;
    public String subtitle;
    public String description;
    public int type;
}

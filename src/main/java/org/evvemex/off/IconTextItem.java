package org.evvemex.off;

import android.graphics.drawable.Drawable;

/**
 * Plain data holder for an icon with text.
 */
public class IconTextItem {

    public Drawable icon;
    public String text;
    public String hint;
}

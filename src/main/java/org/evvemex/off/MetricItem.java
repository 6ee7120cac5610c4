package org.evvemex.off;

import android.graphics.drawable.Drawable;

/**
 * Plain data holder for one metric.
 */
public class MetricItem {

    public Drawable icon;
    public String title;
    public String value;
    public String subtitle;
    public String unit;
}

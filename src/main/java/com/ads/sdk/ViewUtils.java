package com.ads.sdk;

import android.graphics.Rect;
import android.view.View;

/** Visibility of views on screen. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** True when the view is shown and at least percent of its area is on screen. */
    public static boolean isVisible(View view, int percent) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visible = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return visible * 100 >= total * percent;
    }
}

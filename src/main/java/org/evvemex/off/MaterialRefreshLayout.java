package org.evvemex.off;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A pull-to-refresh frame: its header view grows with the pull (see RefreshAnimatorListener)
 * up to headerHeight pixels.
 */
public class MaterialRefreshLayout extends FrameLayout {
    public View headerView;
    public float headerHeight;

    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The value, capped at max. */
    public float limit(float max, float value) {
        return Math.min(max, value);
    }
}

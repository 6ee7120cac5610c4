package com.miletix.filesgo.gdt.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pull-to-refresh container whose refresh events LayoutPointHeader follows; the header's
 * onRefreshStart/onPullProgress/onRefreshFinish/onRefreshReset take it as their source.
 */
public class GDTRefreshLayout extends FrameLayout {

    public GDTRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame in which a result page places its interactive ad; the ad's own view is added into it. */
public class InterActionADView extends FrameLayout {

    public InterActionADView(Context context) {
        super(context);
    }

    public InterActionADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

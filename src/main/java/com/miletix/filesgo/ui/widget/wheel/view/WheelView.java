package com.miletix.filesgo.ui.widget.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The picker's wheel of options. The divider under the selected row either fills the wheel's
 * width or wraps the row's text.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

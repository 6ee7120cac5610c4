package com.galmera.locker.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.zenlenix.ui.views.SwitchButton;

/**
 * A locker settings row holding one switch; the row's checked state and listener are the switch's.
 */
public class SLPreference extends FrameLayout {
    private final SwitchButton switchButton;

    public SLPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchButton = new SwitchButton(context);
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchButton.setOnCheckedChangeListener(listener);
    }

    public void setCheckedImmediately(boolean checked) {
        switchButton.setCheckedImmediately(checked);
    }
}

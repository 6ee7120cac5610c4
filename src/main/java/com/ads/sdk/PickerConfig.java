package com.ads.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.miletix.filesgo.ui.widget.wheel.view.WheelView;

/**
 * Mutable picker settings. The defaults below apply unless a builder overwrites them. Colours are
 * ARGB ints.
 */
public class PickerConfig {
    public String titleText;
    public boolean cyclic;
    public OptionsSelectListener optionsSelectListener;
    public View.OnClickListener clickListener;
    public TimeSelectListener timeSelectListener;
    public CustomLayoutListener customLayoutListener;
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public int selectedOption1;
    public int selectedOption2;
    public int selectedOption3;
    public int gravity;
    public int textSize;
    public int lineSpacing;
    public ViewGroup decorView;
    public Context context;
    public String submitText;
    public String cancelText;
    public boolean cyclicFirst = false;
    public boolean cyclicSecond = false;
    public boolean cyclicThird = false;
    public boolean linkage = false;
    public boolean[] typeFlags = new boolean[]{true, true, true, false, false, false};
    public boolean centerLabel = false;
    public boolean isDialog = false;
    public int textGravity = Gravity.CENTER;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleTextColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;
    public int titleBarColor = 0xFFF5F5F5;
    public int titleSize = 17;
    public int contentSize = 18;
    public int subtitleSize = 18;
    public int dividerColor = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFD5D5D5;
    public int wheelBackgroundColor = Color.WHITE;
    public float lineSpacingMultiplier = 1.6F;
    public boolean cancelable = true;
    public boolean decorated = false;
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * By default, nine rows are visible.
     */
    public int itemsVisibleCount = 9;
    public boolean dividerVisible = false;
    public int layoutId;

    /**
     * Layout 1 selects the options layout. Any other value selects the time layout.
     */
    public PickerConfig(int layout) {
        if (layout == 1) {
            layoutId = com.miletix.filesgo.R.layout.pickerview_options;
        } else {
            layoutId = com.miletix.filesgo.R.layout.pickerview_time;
        }
    }
}

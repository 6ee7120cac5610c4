package com.miletix.filesgo.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DismissiblePopupWindow extends PopupWindow {
    public DismissiblePopupWindow(View animationView) {
        super(animationView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Outside touches dismiss the popup. A background drawable is set because older platform
        // versions need one for that.
        setBackgroundDrawable(new BitmapDrawable());
    }

}

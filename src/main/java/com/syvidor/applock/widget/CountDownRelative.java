package com.syvidor.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RelativeLayout that records its inner size, excluding padding, for callers to read.
 */
public class CountDownRelative extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int countWidth;
    private int countHeight;

    public CountDownRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 34193, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // E.g. width 300 with 16px padding on each side gives 268; both values stay 0 until the
        // first size change.
        countWidth = w - getPaddingLeft() - getPaddingRight();
        countHeight = h - getPaddingTop() - getPaddingBottom();
    }

    public int getCountWidth() {
        return countWidth;
    }

    public int getCountHeight() {
        return countHeight;
    }
}

package com.syvidor.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 通用界面组件
 * 内容变化时宽度也动态变化
 */
public class WrapWidthListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WrapWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapWidthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 34015, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int maxWidth = 0;
        // Only children that currently exist are measured, not every adapter item. With no
        // children, the width is just the horizontal padding.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED width lets each child report its natural width instead of being
            // stretched to the parent.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (w > maxWidth) {
                maxWidth = w;
            }
        }
        // Forces an EXACTLY width of widest child plus padding. The parent's width constraint is
        // ignored, so the list can be wider than its container.
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth
                + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

}

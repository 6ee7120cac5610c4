package com.galmera.newhorizons.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;

/**
 @Description: 禁止左右滑动 ViewPager
 */
public final class CannotScrollHorizontallyViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CannotScrollHorizontallyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * canScrollHorizontally always reports false, so parents and nested scrolling views treat this
     * pager as unable to scroll sideways in either direction.
     */
    @Override
    public final boolean canScrollHorizontally(int direction) {
        return false;
    }
}

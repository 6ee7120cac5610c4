package com.miletix.filesgo.ui.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * A Scroller that ignores the duration a caller asks for and always uses its own duration field,
 * which is 500 ms.
 */
public class ViewPagerScroller extends Scroller {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int duration = 500;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration2) {
        if (PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy), new Integer(duration2)}, this, changeQuickRedirect, false, 39862, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The requested duration2 is thrown away. Resetting to 500 afterwards means any change to
        // the duration lasts for one scroll only.
        super.startScroll(startX, startY, dx, dy, this.duration);
        this.duration = 500;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (!PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 39863, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    /**
     * This swaps ViewPager's private mScroller field by reflection, so it depends on that field
     * name. If the lookup or the set fails, the error is only printed and the pager keeps its own
     * scroller.
     */
    public void attachToPager(ViewPager view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39864, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            try {
                Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
                mScrollerField.setAccessible(true);
                mScrollerField.set(view, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

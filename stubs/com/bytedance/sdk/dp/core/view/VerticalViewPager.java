// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the draw
// page's pager; the stand-in pages sideways like a plain ViewPager. a(listener) adds a page listener,
// a(smooth) moves to the next page.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void a(boolean smooth) {
        setCurrentItem(getCurrentItem() + 1, smooth);
    }
}

// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) news channel tab
// strip: one text tab a channel of the pager it follows (tapping one selects its page); its
// indicator styling is kept, not drawn.
package com.bytedance.sdk.dp.core.bunews.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class NewsPagerSlidingTab extends HorizontalScrollView {
    private final LinearLayout strip;

    public NewsPagerSlidingTab(Context context) {
        this(context, null);
    }

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setViewPager(final ViewPager pager) {
        strip.removeAllViews();
        if (pager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            strip.addView(tab);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    }

    public void setRoundCornor(boolean round) {
    }

    public void setEnableIndicatorAnim(boolean enable) {
    }

    public void setIndicatorColor(int color) {
    }

    public void setIndicatorWidth(int width) {
    }

    /** A tab: its title and the channel (category) it stands for. */
    public static class d {
        public final String title;
        public final String category;

        public d(String title, String category) {
            this.title = title;
            this.category = category;
        }
    }
}

package com.miletix.filesgo.vip.pay;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Alpha is 1.0 at the centre and falls linearly to 0.4 one page away, so -0.5 gives 0.7.
        if (position < -1 || position > 1) {
            page.setAlpha(0.4f);
        } else {
            if (position <= 0) {
                page.setAlpha(0.4f + 0.6f * (position + 1));
            } else {
                page.setAlpha(0.4f + 0.6f * (1 - position));
            }
        }
    }
}

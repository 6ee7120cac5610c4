package com.lib.accessibility.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.zenlenix.utils.DeviceUtils;
import com.lib.accessibility.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Guide page whose three decorative views slide down by different amounts as the pager reports
 * scroll progress, giving a parallax effect.
 */
public class GuideItemView1 extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int distance;

    private final DecelerateInterpolator star2Interpolator;
    private final DecelerateInterpolator planetInterpolator;

    private View star1;
    private View star2;
    private View planet;

    public GuideItemView1(Context context) {
        this(context, null);
    }

    public GuideItemView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guide_item1, this);

        bindViews(context);

        // Maximum slide in pixels; 100dp is 300px on a 3.0-density screen.
        distance = DeviceUtils.dp2px(getContext(), 100.0F);

        star2Interpolator = new DecelerateInterpolator();
        planetInterpolator = new DecelerateInterpolator(2);
    }

    private void bindViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35160, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        star1 = findViewById(R.id.splash_item1_star1);
        star2 = findViewById(R.id.splash_item1_star2);
        planet = findViewById(R.id.splash_item1_planet);
    }

    /**
     * v is the page progress; at v = 0 every view sits at rest. star1 moves linearly, star2 eases
     * out, and the planet eases out harder but travels only half the distance.
     */
    public void applyProgress(float v) {
        if (PatchProxy.proxy(new Object[]{new Float(v)}, this, changeQuickRedirect, false, 35161, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        star1.setTranslationY(distance * v);
        star2.setTranslationY(
                distance * star2Interpolator.getInterpolation(v));
        // Integer division: with distance 301 the planet's span is 150, not 150.5.
        planet.setTranslationY(
                distance / 2 * planetInterpolator.getInterpolation(v));

    }

}

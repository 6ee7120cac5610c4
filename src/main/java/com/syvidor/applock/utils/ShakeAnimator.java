package com.syvidor.applock.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenlenix.utils.LauncherAnimUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShakeAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shakes the view horizontally with decreasing amplitude, 20, 10, 5 and then 3 px, and ends at
     * 0 so the view returns to its resting position.
     */
    public static void shake(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 34211, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = LauncherAnimUtils.createAnimator(view, View.TRANSLATION_X, 0.0f, 20.0f, -20.0f, 20.0f, -20.0f, 10.0f, -10.0f,
                5.0f, -5.0f, 3.0f, -3.0f, 0.0f);
        // The interpolator and duration are set on the set, so the single animator runs linearly
        // over 600 ms.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(animator);
        animatorSet.setDuration(600);
        animatorSet.start();
    }
}

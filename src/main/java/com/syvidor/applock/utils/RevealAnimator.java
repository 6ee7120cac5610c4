package com.syvidor.applock.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RevealAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Reveals or hides the view with a circular animation centred near the right edge of the container.
    public static void animateVisibility(final View view, View container, View offsetView, boolean show) {
        if (PatchProxy.proxy(new Object[]{view, container, offsetView, new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34226, new Class[]{View.class, View.class, View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null offsetView gives a centre of 0 offset, so the circle starts at the
            // container's right edge.
            int width = offsetView == null ? 0 : offsetView.getWidth();
            int height = container.getHeight() / 2;
            int min = Math.min(container.getWidth(), container.getHeight());
            if (show) {
                view.setVisibility(View.VISIBLE);
                // The centre x is width minus 1.5 times the offset width; for a 1080 px container
                // and a 96 px offsetView that gives 1080 - 144 = 936. A radius of twice the width
                // covers the whole container from any centre point.
                Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(view, (container.getWidth() - ((width * 3) / 2)), height, 0.0f, container.getWidth() * 2);
                createCircularReveal.setDuration(400);
                createCircularReveal.start();
                return;
            }
            // The hide animation shrinks from the smaller container side down to 10 px rather than
            // 0, and the view only disappears when the end listener runs.
            Animator createCircularReveal2 = ViewAnimationUtils.createCircularReveal(view, (container.getWidth() - ((width * 3) / 2)), height, min, 10.0f);
            createCircularReveal2.setDuration(200);
            createCircularReveal2.start();
            createCircularReveal2.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 34344, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animator);
                    view.setVisibility(View.INVISIBLE);
                }
            });
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}

package com.galmera.locker.sdk;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

/**
 * The charging indicator of a lock-screen page (the view tagged "charging_indicator"): shown and
 * breathing while the phone charges, hidden otherwise.
 */
public class ChargingAnimator {
    public static final String INDICATOR_TAG = "charging_indicator";
    private final View host;
    private ObjectAnimator pulse;
    private boolean showing;

    public ChargingAnimator(Context context, View host) {
        this.host = host;
    }

    private View indicator() {
        return host == null ? null : host.findViewWithTag(INDICATOR_TAG);
    }

    /** Shows the indicator; animated, it breathes until hidden. */
    public void show(boolean animated) {
        showing = true;
        View view = indicator();
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        stopPulse();
        if (animated) {
            pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f);
            pulse.setDuration(1000);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.start();
        }
    }

    /** Hides the indicator, fading it out when animated. */
    public void hide(boolean animated) {
        showing = false;
        stopPulse();
        final View view = indicator();
        if (view == null) {
            return;
        }
        if (animated) {
            view.animate().alpha(0f).setDuration(300).withEndAction(() -> view.setVisibility(View.GONE)).start();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void release() {
        stopPulse();
    }

    private void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        View view = indicator();
        if (view != null) {
            view.setAlpha(1f);
        }
    }
}

package com.miletix.filesgo.ui.ui;

import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;

/**
 * Picks one of three easing curves per instance from a random phase in [0, 1); every animation
 * using this instance keeps the same curve.
 */
public class RandomInterpolator implements Interpolator {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Random random = new Random();
    private final float phase = random.nextFloat() * 1.0f;

    @Override
    public float getInterpolation(float input) {
        // When a patch handles this call its result is returned and the body below never runs; the
        // same applies to every PatchProxy check here.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false, 39933, new Class[]{Float.TYPE}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return (float) patchProxyResult.result;
        }

        // Phase up to 0.3 gives cosine ease-in-out: input 0 maps to 0, 0.5 to 0.5, 1 to 1.
        if (phase >= 0.0f && phase <= 0.3f) {
            return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
        } else if (phase > 0.3f && phase <= 0.6f) {
            return input;
        } else if (phase > 0.6f && phase <= 1.0f) {
            // Quadratic ease-out: input 0.5 maps to 1 - 0.25 = 0.75.
            return 1.0f - (1.0f - input) * (1.0f - input);
        }
        return input;
    }
}

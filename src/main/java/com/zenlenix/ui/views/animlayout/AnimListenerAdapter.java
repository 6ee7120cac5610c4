package com.zenlenix.ui.views.animlayout;

import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Carries the child id fixed at construction, so callbacks can report which child animated.
 */
public abstract class AnimListenerAdapter extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final int id;

    public AnimListenerAdapter(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

package com.galmera.newhorizons.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Attached to overlays only to consume clicks so they don't fall through to the views beneath.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}

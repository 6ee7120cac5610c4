package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Login host for a plain context, such as the application context.
 */
public class ContextLoginHost implements LoginHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;

    public ContextLoginHost(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * A plain context has no lifecycle to end, so this is always false.
     */
    public boolean isHostFinishing() {
        return false;
    }
}

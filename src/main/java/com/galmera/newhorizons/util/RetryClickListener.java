package com.galmera.newhorizons.util;

import android.view.View;

import com.ads.sdk.dsq;
import com.ads.sdk.dvs;
import com.ads.sdk.dxb;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runs the retry action through the shared debounce in DebouncedClickListener.
 */
public final class RetryClickListener extends DebouncedClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final dvs<dsq> retryAction;

    @Override
    public final void onDebouncedClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1866, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dxb.c(view, "v");
        // retryAction is not null-checked here; showError checks it before constructing this
        // listener.
        retryAction.invoke();
    }

    public RetryClickListener(dvs<dsq> retryAction) {
        this.retryAction = retryAction;
    }

}

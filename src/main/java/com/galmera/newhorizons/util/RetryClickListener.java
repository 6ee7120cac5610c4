package com.galmera.newhorizons.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runs the retry action through the shared debounce in DebouncedClickListener.
 */
public final class RetryClickListener extends DebouncedClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final Function0<Unit> retryAction;

    @Override
    public final void onDebouncedClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1866, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "v");
        // retryAction is not null-checked here; showError checks it before constructing this
        // listener.
        retryAction.invoke();
    }

    public RetryClickListener(Function0<Unit> retryAction) {
        this.retryAction = retryAction;
    }

}

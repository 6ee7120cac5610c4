package com.miletix.filesgo.scene.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that drops repeated clicks. The flag is static, so one accepted click blocks
 * every DebounceClickListener until the reset runs.
 */
public abstract class DebounceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion companion = new Companion(null);
    private static final Runnable resetRunnable = ResetRunnable.instance;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only on the main thread, since clicks and the reset both run there.
     */
    private static boolean clickEnabled = true;

    public static final void setClickEnabled(boolean clickEnabled) {
        DebounceClickListener.clickEnabled = clickEnabled;
    }

    /**
     * Receives only the clicks that pass the debounce.
     */
    public abstract void onSafeClick(View view);

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45890, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "v");
        if (clickEnabled) {
            // Ignore further clicks until the main looper has run the reset.
            clickEnabled = false;
            mainHandler.post(resetRunnable);
            onSafeClick(view);
        }
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

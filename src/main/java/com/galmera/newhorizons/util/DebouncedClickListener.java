package com.galmera.newhorizons.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 @Description: 防抖动点击事件监听器 - 限制快速连续点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Companion companion = new Companion(null);

    public static final void setClickEnabled(boolean enabled) {
            clickEnabled = enabled;

    }

    /**
     * Clicks are throttled globally, not per view: one accepted click blocks every
     * DebouncedClickListener until the reset task runs on the main looper.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1927, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "v");
        if (clickEnabled) {
            // The flag is cleared before the callback runs, so a second tap delivered before the
            // posted reset executes is dropped.
            clickEnabled = false;
            // The reset is posted to the main thread's queue rather than run at once; this is what
            // opens the window that swallows taps already queued behind this one.
            handler.post(resetTask);
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();

        }
    }
    private static final Runnable resetTask;
    private static final Handler handler;
    /**
     * Shared by all listeners; only touched from click handling and the main-thread reset, so it
     * is not synchronized.
     */
    private static boolean clickEnabled;
    static {
        resetTask = ResetClickTask.INSTANCE;
        handler = new Handler(Looper.getMainLooper());
        clickEnabled = true;
    }
}

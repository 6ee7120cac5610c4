package org.brilaria.xiaoman.runtime;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Throttles clicks across all instances. The flag is static, so one accepted click blocks every
 * ClickListener until the reset runs.
 */
public abstract class ClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean clickEnabled = true;
    public static final Runnable resetClickRunnable = ClickResetRunnable.INSTANCE;
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Companion Companion = new Companion(null);

    public static final void setClickEnabled(boolean enabled) {
        ClickListener.clickEnabled = enabled;
    }

    public abstract void onThrottledClick(View v);

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1489, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(v, "v");
        // 屏蔽后续点击，直到主线程处理到重置任务时再恢复
        if (clickEnabled) {
            // The flag is cleared before onThrottledClick runs, so a click triggered from inside
            // the handler is ignored.
            clickEnabled = false;
            // The reset goes to the back of the main looper queue. Clicks already queued ahead of
            // it are dropped.
            mainHandler.post(resetClickRunnable);
            onThrottledClick(v);
        }
    }

    public final static class Companion{
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}

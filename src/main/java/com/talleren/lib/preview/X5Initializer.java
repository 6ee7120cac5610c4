package com.talleren.lib.preview;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.smtt.sdk.QbSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class X5Initializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initX5(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16708, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }

        // compareAndSet lets only the first call, across all threads, start X5 setup. Later calls
        // return at once.
        if (!initialized.compareAndSet(false, true)) return;
        // The callbacks are empty, so callers are not told when the core is ready.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {

            @Override
            public final void onCoreInitFinished() {
            }

            @Override
            public final void onViewInitFinished(boolean b) {
            }
        });
    }
}

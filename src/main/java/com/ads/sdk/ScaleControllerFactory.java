package com.ads.sdk;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScaleControllerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Picks the richest handler the running platform supports and wires the listener in.
     */
    public static ScaleController create(Context context, ScaleListener listener) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{context, listener}, null, changeQuickRedirect, true, 16817, new Class[]{Context.class, ScaleListener.class}, ScaleController.class);
        if (mirror.isSupported) {
            return (ScaleController) mirror.result;
        }
        ScaleController controller;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Below level 5 there are no pointer ids, so only single-finger swipes are handled.
        if (sdkVersion < 5) {
            controller = new SwipeDetector(context);
        } else if (sdkVersion < 8) {
            controller = new PointerTouchHandler(context);
        } else {
            controller = new ScaleGestureHandler(context);
        }
        controller.setScaleListener(listener);
        return controller;
    }
}

package com.renbezo;

import android.app.Application;
import android.content.Context;

import com.ads.sdk.AdPlatform;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.update.UpdateInfo;

import java.util.List;

/**
 * Static entry points that delegate to AppUpdateReceiver.
 */
public class UpdateSdk {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean initialized;

    private UpdateSdk() {
    }

    public static void init(Application application, AdPlatform adPlatform) {
        if (PatchProxy.proxy(new Object[]{application, adPlatform}, null, changeQuickRedirect, true, 6274, new Class[]{Application.class, AdPlatform.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before the receiver is initialised. If that step throws, later calls
        // still return early.
        synchronized (UpdateSdk.class) {
            if (!initialized) {
                initialized = true;
            } else {
                // Repeat calls are ignored, even with different arguments.
                return;
            }
        }
        com.miralor.core.AppUpdateReceiver.getInstance().init(application, adPlatform);
    }

    public static void update(Context context, String packageName, UpdateHandlerBase handlerFactory, WeakContextCallback<List<UpdateInfo>> onReady, WeakContextCallback<Context> onNoUpdate) {
        if (PatchProxy.proxy(new Object[]{context, packageName, handlerFactory, onReady, onNoUpdate}, null, changeQuickRedirect, true, 6275, new Class[]{Context.class, String.class, UpdateHandlerBase.class, WeakContextCallback.class, WeakContextCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        com.miralor.core.AppUpdateReceiver.getInstance().checkManually(context, packageName, handlerFactory, onReady, onNoUpdate);
    }

    public static void checkUpdate(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6276, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checks the calling app's own package. No ready callback is given, and a no-update
        // callback is used.
        update(context, context.getPackageName(), new com.miralor.core.ManualUpdateHandler(context), null, new com.miralor.core.AppUpdateReceiver.NoUpdateCallback(context));
    }

    public static void destroy() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Delegates to startMainActivity on the receiver.
        com.miralor.core.AppUpdateReceiver.getInstance().startMainActivity();
    }

    public static boolean canShow(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6280, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True when the receiver reports a pending update for this context.
        return com.miralor.core.AppUpdateReceiver.getInstance().hasUpdate(context);
    }
}

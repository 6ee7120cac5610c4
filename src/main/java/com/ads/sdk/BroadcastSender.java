package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BroadcastSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null ctx returns without sending or reporting. The flag is added to the caller's intent
     * itself and stays set after the call.
     */
    public static void sendBroadcastSafely(Context ctx, Intent intent, String key) {
        if (PatchProxy.proxy(new Object[]{ctx, intent, key}, null, changeQuickRedirect, true, 15369, new Class[]{Context.class, Intent.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ctx == null) {
            return;
        }
        // From API 19 the flag goes on before the first send. Below 19 it is added only for the
        // single retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.addFlags(67108864);
        }
        try {
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            String msg = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.addFlags(67108864);
                try {
                    ctx.sendBroadcast(intent);
                    return;
                } catch (Exception e2) {
                    msg = e2.getMessage();
                }
            } else {
                msg = e.getMessage();
            }
            // Reports through AppContext.sendEvent directly, so the enabled and sample checks in
            // report() do not apply.
            AppContext.sendEvent("fetching", 67255413, DaemonEvents.EventBundles.startFailBundle(key, msg));
        }
    }
}

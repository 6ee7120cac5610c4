package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null events are dropped. Sending happens on AdExecutors.loadExecutor, so the caller never blocks.
     */
    public static void submit(final TrackingEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 7271, new Class[]{TrackingEvent.class}, void.class).isSupported) {
            return;
        }
        if (event == null) return;
        AdExecutors.loadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7277, new Class[0], void.class).isSupported) {
                    return;
                }
                // Any failure in send or clearExtras is swallowed, and extras then stays set.
                try {
                    event.send();
                    event.clearExtras();
                } catch (Throwable ignored) {
                }
            }
        });
    }
}

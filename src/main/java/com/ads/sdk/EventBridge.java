package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Static relay from tracking events to one registered listener. Events are dropped while no
 * listener is set.
 */
public class EventBridge {

    private static Listener listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaces any earlier listener. Passing null turns dispatch off.
     */
    public static void setListener(Listener listener) {
        EventBridge.listener = listener;
    }

    public static void dispatch(int eventCode, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{new Integer(eventCode), bundle}, null, changeQuickRedirect, true, 7281,
                new Class[]{int.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        // Reads the field once into a local so a concurrent setListener cannot null it between the
        // check and the call.
        Listener delegate = listener;
        if (delegate != null) {
            delegate.onEvent(eventCode, bundle);
        }
    }

    public interface Listener {
        void onEvent(int eventCode, Bundle bundle);
    }
}

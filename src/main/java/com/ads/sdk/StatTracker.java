package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatTracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class loads, with the "security" argument, and shared by every
     * reporter through getTracker.
     */
    private static final EventTracker tracker = EventTracker.forModule("security");

    public static EventTracker getTracker() {
        return tracker;
    }

    /**
     * The context is passed to PatchProxy only; the unpatched path logs without it.
     */
    public static void track(Context context, int actionCode, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(actionCode), bundle}, null, changeQuickRedirect, true, 37410, new Class[]{Context.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        tracker.logCodeWith(actionCode, bundle);
    }

}

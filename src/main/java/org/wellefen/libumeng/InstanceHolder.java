package org.wellefen.libumeng;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile Tracker instance;
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void setInstanceOnce(Tracker pins) {
        if (PatchProxy.proxy(new Object[]{pins}, null, changeQuickRedirect, true, 12572, new Class[]{Tracker.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing here ever sets initialized, so each non-null call overwrites the stored
        // instance; null is ignored and keeps the old one.
        if (!initialized.get() && pins != null) {
            instance = pins;
        }
    }
}

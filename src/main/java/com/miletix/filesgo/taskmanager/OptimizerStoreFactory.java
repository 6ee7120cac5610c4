package com.miletix.filesgo.taskmanager;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds a single OptimizerStore for the process.
 */
public class OptimizerStoreFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static OptimizerStore instance ;

    /**
     * Only the context from the first call is kept. Later contexts are ignored once the instance
     * exists.
     */
    public synchronized static OptimizerStore getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43619, new Class[]{Context.class}, OptimizerStore.class);
        if (result.isSupported) {
            return (OptimizerStore) result.result;
        } else {
            if (instance == null) {
                instance = new OptimizerStore(context);
            }
            return instance;
        }
    }

    /**
     * The class lock is reentrant, so calling getInstance while it is held does not block.
     */
    public synchronized static OptimizerStore obtainInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43620, new Class[]{Context.class}, OptimizerStore.class);
        if (result.isSupported) {
            return (OptimizerStore) result.result;
        } else {
            return getInstance(context);
        }
    }

    /**
     * Falls back to true, meaning show, when no store is available or the check throws.
     */
    public static boolean shouldShowDialog(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43623, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            OptimizerStore store = obtainInstance(context);
            if (store == null) {
                return true;
            } else {
                try {
                    return store.shouldShowAccessibilityDialog();
                } catch (Exception e) {
                    return true;
                }
            }
        }
    }
}

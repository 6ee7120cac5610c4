package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.wellefen.libumeng.InstanceHolder;
import org.wellefen.libumeng.Tracker;

/**
 * Process-wide singleton.
 */
public class AnalyticsManager {
    /**
     * Not volatile, so double-checked locking here does not guarantee other threads see a fully
     * built instance.
     */
    private static AnalyticsManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12482, new Class[0], AnalyticsManager.class);
        if (proxy.isSupported) {
            return (AnalyticsManager) proxy.result;
        }
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder is set once, so repeated init calls leave the first factory in place.
        InstanceHolder.setInstanceOnce(new Tracker() {
            public ChangeQuickRedirect changeQuickRedirect;
        });
    }

}

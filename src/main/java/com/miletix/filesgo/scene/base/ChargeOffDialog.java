package com.miletix.filesgo.scene.base;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Dialog variant whose only own code is a lazily created per-instance cache of looked-up child
 * views.
 */
public final class ChargeOffDialog extends CommonExtDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HashMap viewCache2;

    @Override
    public View findViewCached(int viewId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 45963, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        HashMap<Integer, View> cache = this.viewCache2;
        if (cache == null) {
            cache = new HashMap<>();
            this.viewCache2 = cache;
        }
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            cache.put(viewId, view);
        }
        return view;
    }
}

package com.miletix.filesgo.scene.base;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Same per-instance view cache as the other dialog variants, kept in its own field.
 */
public final class ChargeOnDialog extends CommonExtDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HashMap viewCache3;

    @Override
    public View findViewCached(int viewId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 46002, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        HashMap<Integer, View> cache = this.viewCache3;
        if (cache == null) {
            cache = new HashMap<>();
            this.viewCache3 = cache;
        }
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            cache.put(viewId, view);
        }
        return view;
    }
}

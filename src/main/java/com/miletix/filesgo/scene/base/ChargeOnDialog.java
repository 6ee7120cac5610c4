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
    public View findViewCached(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 46002, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        HashMap<Integer, View> hashMap = this.viewCache3;
        if (hashMap == null) {
            hashMap = new HashMap<>();
            this.viewCache3 = hashMap;
        }
        View view = hashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            hashMap.put(i, view);
        }
        return view;
    }
}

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
    public View findViewCached(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 45963, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        HashMap<Integer, View> hashMap = this.viewCache2;
        if (hashMap == null) {
            hashMap = new HashMap<>();
            this.viewCache2 = hashMap;
        }
        View view = hashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            hashMap.put(i, view);
        }
        return view;
    }
}

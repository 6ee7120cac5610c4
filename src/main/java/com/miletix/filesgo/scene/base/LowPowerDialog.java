package com.miletix.filesgo.scene.base;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Dialog variant that only adds a lazily built cache of child views keyed by id.
 */
public final class LowPowerDialog extends CommonExtDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HashMap viewCache4;

    @Override
    public View findViewCached(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 45958, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        HashMap<Integer, View> hashMap = this.viewCache4;
        if (hashMap == null) {
            hashMap = new HashMap<>();
            this.viewCache4 = hashMap;
        }
        View view = hashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            hashMap.put(i, view);
        }
        return view;
    }
}

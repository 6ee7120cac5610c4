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
    public View findViewCached(int viewId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 45958, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        HashMap<Integer, View> cache = this.viewCache4;
        if (cache == null) {
            cache = new HashMap<>();
            this.viewCache4 = cache;
        }
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            cache.put(viewId, view);
        }
        return view;
    }
}

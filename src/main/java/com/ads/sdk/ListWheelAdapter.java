package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ListWheelAdapter<T> implements WheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<T> list;

    public ListWheelAdapter(List<T> list) {
        // The list is kept as given, so later changes to it show up here. It must not be null.
        this.list = list;
    }

    @Override
    public Object getItem(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 40330, new Class[]{Integer.TYPE}, Object.class);
        // An index outside 0..size-1 returns an empty string instead of throwing.
        return proxy.isSupported ? proxy.result : (index < 0 || index >= this.list.size()) ? "" : this.list.get(index);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40331, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (Integer) proxy.result : this.list.size();
    }
}

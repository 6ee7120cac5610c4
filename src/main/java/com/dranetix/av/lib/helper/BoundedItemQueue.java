package com.dranetix.av.lib.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

public class BoundedItemQueue<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Capacity is 300. put blocks when the queue is full, and take blocks when it is empty, which
     * limits a fast producer.
     */
    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>(300);

    public void put(T pathtable) throws InterruptedException {
        if (!PatchProxy.proxy(new Object[]{pathtable}, (Object) this, changeQuickRedirect, false, 31703, new Class[]{Object.class}, Void.TYPE).isSupported) {
            this.queue.put(pathtable);
        }
    }

    public T take() throws InterruptedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 31704, new Class[0], Object.class);
        return proxy.isSupported ? (T) proxy.result : this.queue.take();
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 31708, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<T> it = this.queue.iterator();
        while (it.hasNext()) {
            // A null element would throw here. LinkedBlockingQueue rejects nulls on put, so none
            // can be stored.
            sb.append(it.next().toString());
            sb.append(";");
        }
        return "ItemCheckQueue{list=" + sb.toString() + "}";
    }
}

// Stand-in for ByteDance's downloader (not served): the shared manager of the downloads'
// notification items, by download id.
package com.ss.android.socialbase.downloader.notification;

import android.util.SparseArray;

public class b {
    private static final b INSTANCE = new b();
    private final SparseArray<a> items = new SparseArray<>();

    public static b a() {
        return INSTANCE;
    }

    public synchronized void a(a item) {
        if (item != null) {
            items.put(item.getId(), item);
        }
    }

    public synchronized a e(int id) {
        return items.get(id);
    }
}

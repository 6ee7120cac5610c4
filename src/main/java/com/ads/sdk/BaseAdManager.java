package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base for managers bound to a context, with a main-looper handler and a listener list.
 */
public abstract class BaseAdManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Object lock = new Object();

    protected List<Object> items = new ArrayList();
    protected Context context;

    private final Handler handler;

    /**
     * Copy-on-write, so listener iteration never sees concurrent modification while removals
     * happen.
     */
    private final List<CardMarker> listeners = new CopyOnWriteArrayList();

    private boolean initialized = false;

    private final DataListener dataListener = new DataListener() {
        public ChangeQuickRedirect changeQuickRedirect;
    };

    public BaseAdManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Replaces this manager's listeners with the given one (null leaves none). */
    public void setAdListener(CardMarker listener) {
        synchronized (lock) {
            this.listeners.clear();
            if (listener != null) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Removal is guarded by a lock shared across all instances, not per manager; removing an
     * absent listener does nothing.
     */
    public void removeListener(CardMarker listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 34909, new Class[]{CardMarker.class}, void.class).isSupported) {
            return;
        }
        synchronized (lock) {
            if (this.listeners != null) {
                this.listeners.remove(listener);
            }
        }
    }
}

package com.ads.sdk;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that delivers each set value at most once. With several observers, only the first one
 * to see it consumes it.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner lifecycleOwner, final Observer<? super T> observer) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 37983, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(lifecycleOwner, new Observer<T>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(T t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 37982, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The flag is cleared here, so redelivery on reactivation, and delivery to any
                // later observer, are dropped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 37984, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set first because super.setValue dispatches synchronously to active
        // observers.
        pending.set(true);
        super.setValue(t);
    }
}

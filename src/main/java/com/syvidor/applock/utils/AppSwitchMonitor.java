package com.syvidor.applock.utils;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AppSwitchMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext = null;
    private ComponentName mComponent = null;
    private final List<ComponentListener> mListeners = new ArrayList();
    private boolean mNotifyOthers = true;
    private static AppSwitchMonitor sInstance = null;

    public interface ComponentListener {
        void onComponentChanged(ComponentName componentName);

        void onComponentChangedFiltered(ComponentName componentName, boolean notifyOthers);
    }

    private AppSwitchMonitor(Context context) {
        this.mContext = context;
    }

    /**
     * The first caller's context is kept for the lifetime of the singleton; later contexts are
     * ignored.
     */
    public static AppSwitchMonitor getInstance(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 33895, new Class[]{Context.class}, AppSwitchMonitor.class);
        if (result.isSupported) {
            return (AppSwitchMonitor) result.result;
        }
        synchronized (AppSwitchMonitor.class) {
            if (sInstance == null) {
                sInstance = new AppSwitchMonitor(ctx);
            }
        }
        return sInstance;
    }

    public void setCurrentComponent(ComponentName component) {
        if (PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 33896, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
            return;
        }
        if (component != null) {
            // Listeners fire only when the component actually changes; repeats of the current one
            // are absorbed. Null components are ignored and don't clear the stored one.
            if (!component.equals(this.mComponent)) {
                notifyListeners(component);
            }
            this.mComponent = component;
        }
    }

    private void notifyListeners(ComponentName component) {
        if (PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 33897, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
            return;
        }
        if (component != null) {
            String packageName = component.getPackageName();
            // Components from this app's own package go to onComponentChanged; all others, and a
            // null component, go to onComponentChangedFiltered with the current notify flag.
            if (!TextUtils.isEmpty(packageName) && packageName.equals(this.mContext.getPackageName())) {
                // Listeners are called while holding the list lock, so a listener adding or
                // removing itself from its callback runs on the same thread and changes the list
                // mid-iteration.
                synchronized (this.mListeners) {
                    for (ComponentListener listener : this.mListeners) {
                        listener.onComponentChanged(component);
                    }
                }
                return;
            }
        }
        synchronized (this.mListeners) {
            for (ComponentListener listener2 : this.mListeners) {
                listener2.onComponentChangedFiltered(component, this.mNotifyOthers);
            }
        }
    }

    public void addListener(ComponentListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 33898, new Class[]{ComponentListener.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.mListeners) {
            // Duplicates are ignored so a listener is notified at most once per change.
            if (!this.mListeners.contains(listener)) {
                this.mListeners.add(listener);
            }
        }
    }

    public void removeListener(ComponentListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 33899, new Class[]{ComponentListener.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.mListeners) {
            this.mListeners.remove(listener);
        }
    }

    public void setNotifyOthers(boolean notifyOthers) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(notifyOthers ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33900, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mNotifyOthers = notifyOthers;
        // Turning notification off while watching re-sends the current component so listeners see
        // the new flag immediately instead of waiting for the next switch.
        if (TopPackageWatcher.getInstance(this.mContext).isWatching() && !this.mNotifyOthers) {
            ComponentName component = this.mComponent;
            if (component != null) {
                notifyListeners(component);
            }
        }
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Observable;

public class AdEventObservable extends Observable {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private  volatile static  AdEventObservable sInstance = null;

    private AdEventObservable() {
    }

    public static AdEventObservable getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7517, new Class[0], AdEventObservable.class)) {
            return (AdEventObservable)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7517, new Class[0], AdEventObservable.class);
        } else {
            if (sInstance == null) {
                synchronized(AdEventObservable.class) {
                    if (sInstance == null) {
                        sInstance = new AdEventObservable();
                    }
                }
            }

            return sInstance;
        }
    }

    public void notifyEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 7518, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 7518, new Class[]{String.class}, Void.TYPE);
        } else {
            // Observable.notifyObservers does nothing unless setChanged was called first. It
            // clears the flag after notifying.
            this.setChanged();
            this.notifyObservers(event);
        }

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

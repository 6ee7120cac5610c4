package com.ads.sdk;

import android.os.Build;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * An event carrying an id and a bundle of extras, sent through EventBridge. Serializable, though
 * Bundle fields are not guaranteed to serialize.
 */
public class TrackingEvent implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected int eventId;
    protected Bundle extras;

    public TrackingEvent(int eventId) {
        this.eventId = eventId;
        // extras is always null here in a fresh instance, so a new Bundle is always created.
        if (extras == null) {
            extras = new Bundle();
        }
        // Every event carries the device brand under this key.
        extras.putString("model_manufacture_s", Build.BRAND);
    }

    public void send() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7274, new Class[0], void.class).isSupported) {
            return;
        }
        // Only these two event ids get the extra preparation step
        if (eventId == 84029557 || eventId == 84029813) {
            onPrepare();
        }
        dispatch();
    }

    /**
     * Empty hook, meant to be overridden.
     */
    public void onPrepare() {
    }

    public void dispatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7276, new Class[0], void.class).isSupported) {
            return;
        }
        EventBridge.dispatch(eventId, extras);
    }

    /**
     * Afterwards extras is null, so a further send would pass a null bundle to the listener.
     */
    public void clearExtras() {
        extras = null;
    }
}

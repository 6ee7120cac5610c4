package database.observer;

import android.database.ContentObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards content change notifications to a listener, tagging each with the event type and key
 * given at construction.
 */
public class DataChangeObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DataListener listener;
    public int eventType;
    public String key;

    public DataChangeObserver(DataListener listener, int eventType, String key) {
        // A null handler makes onChange run on whichever thread delivers the notification, not a
        // chosen looper.
        super(null);
        this.listener = listener;
        this.eventType = eventType;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Robust hot-patch hook: an installed patch may handle the call instead
        if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 28962, new Class[]{boolean.class},
                Void.TYPE).isSupported)
            return;
        // With no listener set, notifications are dropped silently.
        if (listener != null)
            listener.onDataChanged(eventType, key);
    }
}

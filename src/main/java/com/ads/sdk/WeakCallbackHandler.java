package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Holds the listener weakly, so queued messages do not keep it reachable.
 */
public class WeakCallbackHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WeakReference<MessageListener> listenerRef;

    public interface MessageListener {
        void onMessage(Message message);
    }

    public WeakCallbackHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener;
        // A message that arrives after the listener was collected, or a null message, is dropped
        // silently.
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 23055, new Class[]{Message.class}, Void.TYPE).isSupported && (listener = this.listenerRef.get()) != null && msg != null) {
            listener.onMessage(msg);
        }
    }
}

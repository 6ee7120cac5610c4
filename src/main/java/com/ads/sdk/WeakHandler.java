package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Handler that keeps only a weak reference to its listener, so a queued message does not keep the
 * listener alive; messages arriving after it is collected are dropped.
 */
public class WeakHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WeakReference<MessageListener> listener;

    public interface MessageListener {
        void onMessage(Message message);
    }

    public WeakHandler(MessageListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // When a hot patch is installed for this method, it handles the message and the body below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{msg}, (Object) this, changeQuickRedirect, false, 34659, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        MessageListener listener = this.listener.get();
        // The listener may already have been garbage collected, and a null message is never
        // forwarded.
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }
}

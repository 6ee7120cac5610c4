package com.ads.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Runs DelayedTask instances on one shared looper thread. A task is run again after the delay it
 * returns, until that delay is zero or less.
 */
public final class DelayedTaskHandler implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile Handler handler = new Handler(WatchDogLooper.looper, this);

    /**
     * The looper thread starts when this class is first used, which is when the first
     * DelayedTaskHandler is created. It is shared by every instance.
     */
    public static class WatchDogLooper {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final Looper looper;

        static {
            HandlerThread thread = new NamedHandlerThread("DownloadWatchDog", "\u200bcom.ss.android.socialbase.downloader.h.e$a");
            NamedThread.applyName(thread, "\u200bcom.ss.android.socialbase.downloader.h.e$a").start();
            looper = thread.getLooper();
        }
    }

    public static Looper getLooper() {
        // When PatchProxy reports isSupported, its result replaces the method body. Every method
        // below does the same.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24461, new Class[0], Looper.class);
        return proxy.isSupported ? (Looper) proxy.result : WatchDogLooper.looper;
    }

    public void scheduleTask(DelayedTask task, long delayMill) {
        if (PatchProxy.proxy(new Object[]{task, new Long(delayMill)}, this, changeQuickRedirect, false, 24462, new Class[]{DelayedTask.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Read once into a local, so a concurrent cancelAll cannot null the field between the
        // check and the send.
        Handler h = this.handler;
        if (h != null) {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = task;
            h.sendMessageDelayed(message, delayMill);
        }
    }

    public void cancelAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Handler h = this.handler;
        if (h != null) {
            // Cleared before the queue is emptied, so any scheduleTask call made after this point
            // sends nothing.
            this.handler = null;
            h.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 24464, new Class[]{Message.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (msg.what == 0) {
            try {
                // Run the task and re-schedule it while it returns a positive delay
                DelayedTask task = (DelayedTask) msg.obj;
                long delay = task.getDelay();
                if (delay > 0) {
                    scheduleTask(task, delay);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return true;
    }

    public interface DelayedTask {
        long getDelay();
    }
}

package com.zenlenix.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Sets timedOut after a delay on the background looper; each start bumps sequence so only the
 * newest message can fire.
 */
public class TimeoutTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written under lock but read by isTimedOut without it, and the field is not volatile.
     */
    public boolean timedOut = false;
    private long sequence = 0L;
    private final Object lock = new Object();
    private long timeoutMillis = 3500L;
    private long startTime = -1L;
    private Handler handler = null;
    private String tag = null;
    private long currentDelay = -1L;
    /**
     * Compared against message tokens but reset to -1 on each start; a token equal to it is
     * ignored.
     */
    private long cancelledToken = -1L;
    private long pendingMarker = -1L;

    public TimeoutTimer(String tag) {
        this.tag = tag;
        // Timeout messages run on BackgroundHandler's looper, not the caller's thread.
        this.handler = new Handler(BackgroundHandler.getLooper()) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message message) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 37289, new Class[]{Message.class}, Void.TYPE);
                if (!result.isSupported) {
                    if (message.what == 101) {
                        synchronized(TimeoutTimer.this.lock) {
                            // Only the message of the latest start counts as a timeout
                            if ((Long)message.obj == TimeoutTimer.this.sequence && (Long)message.obj != TimeoutTimer.this.cancelledToken) {
                                TimeoutTimer.this.timedOut = true;
                            }
                        }
                    }

                }
            }
        };
    }

    public TimeoutTimer(String tag, long timeoutMillis) {
        this(tag);
        this.timeoutMillis = timeoutMillis;
    }

    public void start() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35753, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            Object lockObject = this.lock;
            synchronized(lockObject) {
                // Removing earlier messages and then bumping sequence both guard against an older
                // start setting timedOut; the sequence check also catches a message already being
                // handled.
                this.handler.removeMessages(101);
                this.cancelledToken = -1L;
                this.pendingMarker = -1L;
                this.startTime = SystemClock.elapsedRealtime();
                this.sequence += 1L;
                this.timedOut = false;
                this.currentDelay = this.timeoutMillis;
                // The Long sequence is boxed into obj and unboxed by the handler for the
                // comparison.
                Message message = this.handler.obtainMessage(101, this.sequence);
                this.handler.sendMessageDelayed(message, this.timeoutMillis);
            }

        }
    }

    /**
     * Same as start, but uses the given delay once and leaves timeoutMillis unchanged for later
     * start calls.
     */
    public void startWithDelay(long delay) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{delay}, this, changeQuickRedirect, false, 35754, new Class[]{Long.TYPE}, Void.TYPE);
        if (!result.isSupported) {
            Object lockObject = this.lock;
            synchronized(lockObject) {
                this.handler.removeMessages(101);
                this.cancelledToken = -1L;
                this.pendingMarker = -1L;
                this.startTime = SystemClock.elapsedRealtime();
                this.sequence += 1L;
                this.timedOut = false;
                this.currentDelay = delay;
                Message message = this.handler.obtainMessage(101, this.sequence);
                this.handler.sendMessageDelayed(message, delay);
            }

        }
    }

    public boolean isTimedOut() {
        return this.timedOut;
    }
}

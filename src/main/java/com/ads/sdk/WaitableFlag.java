package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One-shot gate built on the object's monitor. Callers must hold this object's lock around signal
 * and awaitSignal, or wait/notify throw IllegalMonitorStateException.
 */
public class WaitableFlag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile boolean waitable;
    public boolean enabled;

    public WaitableFlag() {
        waitable = true;
        enabled = true;
    }

    public void signal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5658, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // notify wakes only one waiter. Clearing waitable makes later awaitSignal calls return at
        // once until reset.
        notify();
        waitable = false;
    }



    public void awaitSignal(long timeout) {
        if (PatchProxy.proxy(new Object[]{new Long(timeout)}, this, changeQuickRedirect,
                false, 5657, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (waitable) {
                // A timeout of 0 waits with no limit. An interrupt ends the wait quietly and does
                // not restore the interrupt flag.
                if (timeout == 0) {
                    wait();
                } else {
                    wait(timeout);
                }
            }
        } catch (InterruptedException e) {
        }
    }

    public void reset() {
        waitable = true;
    }

    public boolean isWaitable() {
        return waitable;
    }

}

package com.sdk.plus.location.scan;

import android.os.Process;
import com.ads.sdk.NamedThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sdk.plus.log.Logger;

/**
 * Runnable that samples under the owner's lock; the sample type is passed through to probe.sample
 * unchanged.
 */
public final class SampleTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LocationCallback owner;
    private int sampleType;

    SampleTask(LocationCallback locationcallback, int i)
    {
        owner = locationcallback;
        sampleType = i;
    }

    @Override
    public final void run()
    {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 254, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Holding owner.lock keeps this sampling run and the state change from interleaving with
        // other holders of the same lock.
        synchronized(owner.lock)
        {
            try
            {
                Process.setThreadPriority(10);
                owner.probe.runState = RunState.STATIC;
                Logger.log("WUS_RLA", "check bl safe = " + owner.safe + ", dyn/sta type = " + sampleType);
                // Only type 11 with owner.safe set gets the extra sampling thread; every type
                // still reaches probe.sample below.
                if (sampleType == 11 && owner.safe)
                {
                    // Sample on a separate thread and wait at most 30 seconds for it
                    Thread thread1 = new NamedThread(new SampleRunnable(this), "\u200bcom.sdk.plus.a.c.h");
                    NamedThread.applyName(thread1, "\u200bcom.sdk.plus.a.c.h").start();
                    try
                    {
                        // Join is bounded, so a stuck sampler delays this task by at most 30
                        // seconds, then sampling continues anyway.
                        thread1.join(30000);
                    }
                    catch (Throwable throwable2)
                    {
                        Logger.log("WUS_RLA", "DoSampleThread ex =" + throwable2.toString());
                    }
                }
                owner.probe.sample(sampleType);
            }
            catch (Throwable throwable1)
            {
            }
        }
    }
}

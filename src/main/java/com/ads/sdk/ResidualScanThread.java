package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Set;

/**
 * Background pass that fills ResidualScanner's shared cache and then releases every waiting scan()
 * caller.
 */
public final class ResidualScanThread extends Thread
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context val$context;
    public final ResidualScanner.ScanFilter val$filter;
    public final CacheCleaner.ScanListener val$progress;
    public final List val$volumes;
    
    public ResidualScanThread(final String s, final Context val$context, final List val$volumes, final ResidualScanner.ScanFilter val$filter, final CacheCleaner.ScanListener val$progress) {
        super(NamedThread.joinName(s, "\u200bcom.scanengine.clean.files.rubbish.residual.query.ResidualScanner2$1"));
        this.val$context = val$context;
        this.val$volumes = val$volumes;
        this.val$filter = val$filter;
        this.val$progress = val$progress;
    }
    
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, ResidualScanThread.changeQuickRedirect, false, 5694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cache is filled before flushing and clearing the scan thread, so woken callers find
        // complete results.
        ResidualScanner.scanTargetsAsync(this.val$context, this.val$volumes, ResidualScanner.getCache(), this.val$filter, this.val$progress);
        ResidualItemLoader.flushCacheToProvider(this.val$context);
        // Cleared before signalling, so a caller woken next can start a fresh thread.
        ResidualScanner.setScanThread(null);
        // wake every caller waiting for this scan to finish
        synchronized (ResidualScanner.getWaiters()) {
            for (final WaitableFlag waiter : (Set<WaitableFlag>) ResidualScanner.getWaiters()) {
                synchronized (waiter) {
                    waiter.signal();
                }
            }
            // Each waiter is signalled once, and later callers must register again.
            ResidualScanner.getWaiters().clear();
        }
    }
}

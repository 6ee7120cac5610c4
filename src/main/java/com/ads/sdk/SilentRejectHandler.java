package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Drops any task a saturated executor refuses; execute returns normally and nothing reaches the
 * caller.
 */
public class SilentRejectHandler implements RejectedExecutionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        // Rejected tasks are dropped silently
    }
}

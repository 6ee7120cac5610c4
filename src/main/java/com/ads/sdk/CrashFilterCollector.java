package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Lets an optional filter veto a crash report and be notified once a report is collected.
 */
public class CrashFilterCollector extends org.zalronor.crash.CrashHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    private org.zalronor.crash.CrashListener filter;

    public CrashFilterCollector() {}
    
    @Override
    public org.zalronor.crash.CrashHandler.CrashAction onCrash(Thread thread, Throwable throwable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thread,throwable}, this, changeQuickRedirect, false, 15063, new Class[]{Thread.class,Throwable.class}, org.zalronor.crash.CrashHandler.CrashAction.class);
        if (proxyResult.isSupported) {
            return (org.zalronor.crash.CrashHandler.CrashAction) proxyResult.result;
        }
        // With no filter set, every crash continues to be reported.
        if (filter != null && filter.shouldHandle(thread, throwable)) {
            return org.zalronor.crash.CrashHandler.CrashAction.SKIP;
        } else {
            return org.zalronor.crash.CrashHandler.CrashAction.CONTINUE;
        }
    }

    @Override
    public void report(org.zalronor.crash.CrashReportSink sink, Thread thread, Throwable error) {
        if (PatchProxy.proxy(new Object[]{sink,thread,error}, this, changeQuickRedirect, false, 15064, new Class[]{org.zalronor.crash.CrashReportSink.class,Thread.class,Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is done when no filter is set.
        if (filter != null) {
            filter.afterCrash();
        }
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Lets an optional filter veto a crash report and be notified once a report is collected.
 */
public class CrashFilterCollector extends org.zalronor.crash.a {

    public static ChangeQuickRedirect changeQuickRedirect;

    private org.zalronor.crash.d filter;

    public CrashFilterCollector() {}
    
    @Override
    public org.zalronor.crash.a.a_2 a(Thread thread, Throwable throwable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thread,throwable}, this, changeQuickRedirect, false, 15063, new Class[]{Thread.class,Throwable.class}, org.zalronor.crash.a.a_2.class);
        if (proxyResult.isSupported) {
            return (org.zalronor.crash.a.a_2) proxyResult.result;
        }
        // With no filter set, every crash continues to be reported.
        if (filter != null && filter.a(thread, throwable)) {
            return org.zalronor.crash.a.a_2.SKIP;
        } else {
            return org.zalronor.crash.a.a_2.CONTINUE;
        }
    }

    @Override
    public void a(org.zalronor.crash.e sink, Thread thread, Throwable error) {
        if (PatchProxy.proxy(new Object[]{sink,thread,error}, this, changeQuickRedirect, false, 15064, new Class[]{org.zalronor.crash.e.class,Thread.class,Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is done when no filter is set.
        if (filter != null) {
            filter.a();
        }
    }
}

package org.zalronor.crash;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class CrashHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called for each crash. The sink stores data and sends the report.
     */
    public abstract void report(CrashReportSink crashReportSink, Thread thread, Throwable th);

    public enum CrashAction {
        EXIT,
        SKIP,
        CONTINUE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public void onInit() {
    }

    /**
     * By default every crash is passed on unchanged.
     */
    public CrashAction onCrash(Thread t, Throwable ex) {
        return CrashAction.CONTINUE;
    }
}

package org.zalronor.crash;

public interface CrashListener {
    void afterCrash();

    /**
     * Return false to leave the crash on this thread to other handlers.
     */
    boolean shouldHandle(Thread thread, Throwable th);
}

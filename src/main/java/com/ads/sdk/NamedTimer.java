package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Timer;

public class NamedTimer extends Timer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The name goes to the timer thread unchanged, with no prefix or marker. This constructor
     * creates a non-daemon thread.
     */
    public NamedTimer(String name) {
        super(name);
    }

    public NamedTimer(boolean isDaemon, String name) {
        super(name, isDaemon);
    }
}

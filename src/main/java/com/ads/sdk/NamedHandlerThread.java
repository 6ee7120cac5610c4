package com.ads.sdk;

import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;

public class NamedHandlerThread extends HandlerThread {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The thread is named value#name. A null name gives value alone, and a name starting with a
     * zero-width space is kept unchanged.
     */
    public NamedHandlerThread(String name, String value) {
        super(NamedThread.joinName(name, value));
    }

    public NamedHandlerThread(String name, int priority, String value) {
        super(NamedThread.joinName(name, value), priority);
    }
}

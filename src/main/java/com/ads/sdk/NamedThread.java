package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NamedThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Renames the thread in place and returns the same instance. For example, "pool-1-thread-1"
     * with name "io" becomes "io#pool-1-thread-1".
     */
    public static Thread applyName(Thread thread, String name) {
        PatchProxyResult proxyOne = PatchProxy.proxy(new Object[] { thread, name }, null, changeQuickRedirect, true, 18089, new Class[] { Thread.class, String.class }, Thread.class);
        if (proxyOne.isSupported) {
            return (Thread) proxyOne.result;
        }
        thread.setName(joinName(thread.getName(), name));
        return thread;
    }

    // Names already starting with a zero-width space are left as they are
    public static String markName(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 18090, new Class[] { String.class }, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null name becomes an empty string without the marker.
        if (name == null) {
            name = "";
        } else if (!name.startsWith("\u200b")) {
            name = "\u200b" + name;
        }
        return name;
    }

    /**
     * prefix goes in front, so joinName("worker", "io") gives "io#worker". A null name yields prefix
     * alone. A name starting with a zero-width space is returned unchanged, which is how marked
     * names opt out of prefixing.
     */
    public static String joinName(String name, String prefix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { name, prefix }, null, changeQuickRedirect, true, 18091, new Class[] { String.class, String.class }, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (name == null) {
            name = prefix;
        } else if (!name.startsWith("\u200b")) {
            name = prefix + "#" + name;
        }
        return name;
    }

    public NamedThread(Runnable runnable, String name, String prefix) {
        super(runnable, joinName(name, prefix));
    }

    /**
     * The name is marked with markName, so later joinName or applyName calls leave it unprefixed.
     */
    public NamedThread(Runnable runnable, String name) {
        super(runnable, markName(name));
    }

    public NamedThread(ThreadGroup group, Runnable runnable, String name, String prefix) {
        super(group, runnable, joinName(name, prefix));
    }

    public NamedThread(ThreadGroup group, Runnable runnable, String name, long stackSize, String prefix) {
        super(group, runnable, joinName(name, prefix), stackSize);
    }
}

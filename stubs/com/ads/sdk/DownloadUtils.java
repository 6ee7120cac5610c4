/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): the conversion of a listener kind that crossed processes
 * as its ordinal back to the ListenerType.
 */
package com.ads.sdk;

public class DownloadUtils {
    /** The ListenerType of that ordinal; an unknown one is MAIN. */
    public static ListenerType toListenerType(int ordinal) {
        ListenerType[] types = ListenerType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : ListenerType.MAIN;
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class IdGenerator {
    public static int counter = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call advances the shared counter, so equal bases still give distinct ids. For example,
     * with counter at 1, nextId(5) returns 7.
     */
    public static int nextId(int base) {
        counter++;
        int id = counter + base;
        if (id < Integer.MAX_VALUE) {
            return id;
        }
        // Resets when the sum reaches Integer.MAX_VALUE.
        counter = 1;
        return 1;
    }
}

package com.vivo.push;

import java.util.List;

/**
 * Stand-in for vivo push's client manager (not served; short build name e, a singleton a()): the
 * command pieces report to it the tags set (a(List)), the alias set (b) and the end of a request
 * with its code (a(String, int)). No push service runs in this build; it keeps nothing.
 */
public final class e {
    private static final e INSTANCE = new e();

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }

    public void a(List<String> tags) {
    }

    public void a(String requestId, int resultCode) {
    }

    public void b(String alias) {
    }
}

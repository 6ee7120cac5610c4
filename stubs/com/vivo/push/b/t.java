package com.vivo.push.b;

import com.vivo.push.o_2;

import java.util.List;

/**
 * Stand-in for vivo push's tag/alias result command (not served; short build name t): the entries
 * that succeeded (d) and failed (e), each "tag/" or "ali/" and a name, its request id (g) and result
 * code (h). No push service runs in this build, so nothing makes one.
 */
public class t extends o_2 {
    private List<String> succeeded;
    private List<String> failed;
    private String requestId;
    private int resultCode;

    public List<String> d() {
        return succeeded;
    }

    public List<String> e() {
        return failed;
    }

    public String g() {
        return requestId;
    }

    public int h() {
        return resultCode;
    }
}

package com.vivo.push.c;

import java.util.List;

/**
 * Stand-in for vivo push's report of a tag result to the app's push receiver (not served; short
 * build name aa; z posts it with the result code, the tags set and failed and the request id). The
 * app registers no vivo push receiver, so the report reaches no one.
 */
final class aa implements Runnable {
    aa(z piece, int resultCode, List<String> succeeded, List<String> failed, String requestId) {
    }

    @Override
    public void run() {
    }
}

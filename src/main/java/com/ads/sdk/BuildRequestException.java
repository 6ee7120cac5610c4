package com.ads.sdk;

import java.io.IOException;

/**
 * A request body could not be built (its payload builder failed or gave nothing), so the call
 * fails as an I/O error before anything is sent.
 */
public class BuildRequestException extends IOException {
    public BuildRequestException(String message) {
        super(message);
    }
}

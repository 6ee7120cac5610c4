package com.ads.sdk;

import java.io.IOException;

/**
 * Checked IOException subtype that carries only a message and no cause.
 */
public class CodecException extends IOException {
    public CodecException(String message) {
        super(message);
    }
}

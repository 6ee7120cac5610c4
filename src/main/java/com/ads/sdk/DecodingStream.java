package com.ads.sdk;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a fetched cloud config file (a ".prop" file that ConfigStore loads) as the cloud sends it:
 * one key byte, then the text deflated (raw, no zlib header) and masked with that key, the encoding
 * of the SDK's own requests and answers (CompressedRequestBody, DecodingInputStream). The code names
 * no file head; the key byte in front is this build's own, as no server here sends such files.
 */
public final class DecodingStream {
    private final InputStream source;

    public DecodingStream(InputStream source) {
        this.source = source;
    }

    /** The decoded text; closing it closes the source. An empty file throws. */
    public InputStream open() throws IOException {
        int key = source.read();
        if (key < 0) {
            source.close();
            throw new EOFException("empty cloud file");
        }
        return new DecodingInputStream(source, (byte) key);
    }
}

package com.ads.sdk;

import java.io.IOException;
import java.io.InputStream;

/** Something whose bytes can be read again from the start, each call a new stream. */
public interface StreamSource {
    InputStream openStream() throws IOException;
}

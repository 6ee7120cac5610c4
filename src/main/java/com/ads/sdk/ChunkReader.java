package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.f.a;

import java.io.IOException;

/**
 * readChunk may block, so callers must handle interruption and I/O failures.
 */
public interface ChunkReader {
    a readChunk() throws IOException, BaseException, InterruptedException;

    /**
     * Implementations may ignore the supplied chunk, as InputStreamChunkReader does.
     */
    void setChunk(a chunk);

    void close();
}

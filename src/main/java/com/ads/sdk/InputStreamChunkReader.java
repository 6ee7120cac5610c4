package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.f.a;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * Reads a stream into one reused chunk. Every readChunk returns the same object, so callers must
 * consume it before reading again.
 */
public class InputStreamChunkReader implements ChunkReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final a buffer;
    private final InputStream inputStream;

    public InputStreamChunkReader(InputStream inputStream, int chunkSize) {
        this.inputStream = inputStream;
        this.buffer = new a(chunkSize);
    }

    /**
     * Ignored: this reader always fills its own buffer.
     */
    public void setChunk(a chunk) {
    }

    public a readChunk() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24125, new Class[0], a.class);
        if (proxy.isSupported) {
            return (a) proxy.result;
        }
        a chunk = this.buffer;
        // A single read may fill only part of the array, and it returns -1 at end of stream.
        int read = this.inputStream.read(chunk.a);
        // The count is stored unchanged, so -1 at end of stream reaches the caller.
        chunk.c = read;
        return this.buffer;
    }

    public void close() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24126, new Class[0], Void.TYPE).isSupported) {
            IOUtils.closeQuietly(new Closeable[]{this.inputStream});
        }
    }
}

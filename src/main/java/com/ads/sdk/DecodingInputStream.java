package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

/**
 * Inflates raw deflate data (the Inflater is nowrap, so no zlib header) whose bytes were XORed
 * with a one-byte key. Mark is not supported.
 */
public class DecodingInputStream extends FilterInputStream {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected int bytesRead;
    protected final Inflater inflater = new Inflater(true);
    private final byte[] skipBuffer = new byte[512];
    protected final byte[] inputBuffer = new byte[512];
    private boolean closed = false;
    private boolean endOfInput = false;
    private byte[] singleByte = new byte[1];
    private final byte key;

    @Override // java.io.InputStream
    public boolean markSupported() {
        return false;
    }

    public DecodingInputStream(InputStream inputStream, byte key) {
        super(inputStream);
        this.key = key;
    }

    private void ensureOpen() throws IOException {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14412, new Class[0], Void.TYPE).isSupported && this.closed) {
            throw new IOException("Stream closed");
        }
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14413, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ensureOpen();
        // Masking gives 0..255, so a 0xFF byte is not confused with the -1 end-of-stream value.
        return read(this.singleByte, 0, 1) != -1 ? this.singleByte[0] & 255 : -1;
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{buffer, new Integer(offset), new Integer(length)}, this, changeQuickRedirect, false, 14414, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ensureOpen();
        if (buffer == null) {
            throw null;
        }
        // Same argument checks as InputStream.read. A zero length returns 0 without touching the
        // inflater.
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return 0;
        }
        try {
            while (true) {
                // Loops until bytes come out. If the inflater is finished or needs a dictionary,
                // the stream ends with -1. When it needs input, the next block is read, and a
                // truncated source throws EOFException.
                int inflated = this.inflater.inflate(buffer, offset, length);
                if (inflated != 0) {
                    return inflated;
                }
                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    break;
                }
                if (this.inflater.needsInput()) {
                    fillInputBuffer();
                }
            }
            this.endOfInput = true;
            return -1;
        } catch (DataFormatException e) {
            String message = e.getMessage();
            // Corrupt data is reported as ZipException, which is an IOException.
            throw new ZipException(message == null ? "Invalid data format" : message);
        }
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14415, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ensureOpen();
        // Returns 1 until end of input is seen. It is not a real byte count.
        return this.endOfInput ? 0 : 1;
    }

    @Override // java.io.InputStream
    public long skip(long n) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(n)}, this, changeQuickRedirect, false, 14416, new Class[]{Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (n < 0) {
            throw new IllegalArgumentException("skip " + n);
        }
        ensureOpen();
        // Skips at most Integer.MAX_VALUE bytes per call, decoding up to 512 at a time into a
        // scratch buffer.
        int limit = (int) Math.min(n, 2147483647L);
        int skipped = 0;
        while (skipped < limit) {
            int chunk = limit - skipped;
            byte[] buffer = this.skipBuffer;
            if (chunk > buffer.length) {
                chunk = buffer.length;
            }
            int count = read(this.skipBuffer, 0, chunk);
            if (count == -1) {
                this.endOfInput = true;
                break;
            }
            skipped += count;
        }
        return skipped;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14417, new Class[0], Void.TYPE).isSupported) {
            // A second close does nothing. The inflater's native memory is freed before the source
            // stream is closed.
            if (!this.closed) {
                this.inflater.end();
                this.in.close();
                this.closed = true;
            }
        }
    }

    /**
     * Reads up to 512 raw bytes, reverses the XOR in place and hands them to the inflater. The
     * inflater keeps a reference to inputBuffer, so the buffer is only refilled when it asks for
     * more input.
     */
    public void fillInputBuffer() throws IOException {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14418, new Class[0], Void.TYPE).isSupported) {
            ensureOpen();
            int count = this.in.read(this.inputBuffer, 0, 512);
            this.bytesRead = count;
            // If the source ends before the deflate data finishes, this is an error rather than a
            // normal end of stream.
            if (count == -1) {
                throw new EOFException("Unexpected end of input stream");
            }
            int index = 0;
            while (true) {
                int length = this.bytesRead;
                if (index >= length) {
                    this.inflater.setInput(this.inputBuffer, 0, length);
                    return;
                } else {
                    this.inputBuffer[index] = (byte) (this.inputBuffer[index] ^ this.key);
                    index++;
                }
            }
        }
    }
}

package com.sdk.plus.codec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes written bytes as Base64 into out, three input bytes to four ASCII characters. A trailing
 * partial group is written only by flushBuffer or close.
 */
public final class Base64OutputStream extends OutputStream {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int buffer;
    private int bufferedCount;
    private int lineCount;
    private int lineLength;
    private OutputStream out;

    public Base64OutputStream(OutputStream out) {
        this.out = null;
        this.buffer = 0;
        this.bufferedCount = 0;
        this.lineCount = 0;
        this.lineLength = 0;
        this.out = out;
        this.lineLength = 0;
    }

    @Override
    public final void write(int value) throws IOException {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 62, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Pack up to three bytes into the 24-bit buffer, most significant first
        this.buffer |= (value & 255) << (16 - (this.bufferedCount * 8));
        this.bufferedCount++;
        // Flushing at three keeps bufferedCount within 0..2 between calls, so the shift above
        // never goes negative.
        if (this.bufferedCount == 3) {
            flushBuffer();
        }
    }

    @Override
    public final void close() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flushing before closing out writes the padded final group. Without it up to two bytes
        // would be dropped.
        flushBuffer();
        this.out.close();
    }

    public final void flushBuffer() throws IOException {
        char thirdChar;
        char third;
        char fourth;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With nothing buffered nothing is written, so empty input gives empty output rather than
        // a padded group.
        if (this.bufferedCount <= 0) {
            return;
        }
        // The constructor leaves lineLength at 0, so no CRLF is inserted and the output stays on
        // one line.
        if (this.lineLength > 0 && this.lineCount == this.lineLength) {
            this.out.write("\r\n".getBytes());
            this.lineCount = 0;
        }
        // Emit four 6-bit groups, padding with '=' when fewer than three bytes are buffered
        char first = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((this.buffer << 8) >>> 26);
        char second = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((this.buffer << 14) >>> 26);
        // One byte gets two '=' characters and two bytes get one. A single 0x4D gives "TQ==".
        if (this.bufferedCount < 2) {
            thirdChar = '=';
        } else {
            thirdChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((this.buffer << 20) >>> 26);
        }
        if (this.bufferedCount < 3) {
            third = thirdChar;
            fourth = '=';
        } else {
            third = thirdChar;
            fourth = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((this.buffer << 26) >>> 26);
        }
        this.out.write(first);
        this.out.write(second);
        this.out.write(third);
        this.out.write(fourth);
        this.lineCount += 4;
        // The OR in write relies on a zeroed buffer, so the buffer is cleared after every group.
        this.bufferedCount = 0;
        this.buffer = 0;
    }
}

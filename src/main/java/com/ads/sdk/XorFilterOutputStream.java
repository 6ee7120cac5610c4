package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * XORs every byte with the key before passing it on, one byte per underlying write. A second XOR
 * with the same key restores the original byte.
 */
public class XorFilterOutputStream extends FilterOutputStream {
    public static ChangeQuickRedirect changeQuickRedirect;
    final byte key;

    public XorFilterOutputStream(OutputStream outputStream, byte key) {
        super(outputStream);
        this.key = key;
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(int value) throws IOException {
        if (!PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 14409, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // A negative key sign-extends and sets high bits, but OutputStream.write(int) keeps
            // only the low eight.
            this.out.write((value & 255) ^ this.key);
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] data) throws IOException {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14410, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            int index = 0;
            while (true) {
                if (index >= data.length) {
                    return;
                }
                write(data[index]);
                index++;
            }
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] data, int offset, int length) throws IOException {
        if (!PatchProxy.proxy(new Object[]{data, new Integer(offset), new Integer(length)}, this, changeQuickRedirect, false, 14411, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Each byte goes through write(int), so every byte is XORed.
            int index = 0;
            while (true) {
                if (index >= length) {
                    return;
                }
                write(data[offset + index]);
                index++;
            }
        }
    }
}

package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * Row stride times height, which can include row padding beyond width times bytes per pixel.
     */
    public static int getByteCount(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static byte[] toPngBytes(Bitmap b) {
        if (b == null) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] data = bos.toByteArray();
        return data;
    }

    public static byte[] toUtf16Bytes(String value) {
        // Two bytes per char, low byte first (UTF-16LE without BOM); e.g. "A" gives {0x41, 0x00}.
        byte[] bytes = new byte[value.length() * 2];
        int i = 0;
        for (char c : value.toCharArray()) {
            bytes[i++] = (byte) (c & 0xff);
            bytes[i++] = (byte) (c >> 8);
        }
        return bytes;
    }

    /**
     * Calculate a CRC-64 checksum of a byte array.
     */
    public static final long crc64(byte[] array) {
        // Starts from all ones (-1); no final XOR is applied, so the result is the raw register.
        long crc = -1;
        for (int n = 0, len = array.length; n < len; n++) {
            // The byte is sign-extended before the XOR, but masking with 0xff keeps only the low 8
            // bits for the table index; the logical shift (>>>) fills the top with zeros.
            crc = crcTable[(((int) crc) ^ array[n]) & 0xff] ^ (crc >>> 8);
        }
        return crc;
    }

    /**
     * Filled by the static initializer below, which runs before any crc64 call can read it.
     */
    private static final long[] crcTable = new long[256];

    /**
     * An empty prefix matches any data; data shorter than the prefix never matches.
     */
    public static boolean startsWith(byte[] prefix, byte[] data) {
        final int k = prefix.length;
        if (data.length < k) return false;
        for (int i = 0; i < k; ++i) if (prefix[i] != data[i]) return false;
        return true;
    }

    static {
        // Reflected polynomial for the table-driven, least-significant-bit-first update used in
        // crc64.
        final long POLY = -7661587058870466123L;
        for (int i = 0; i < 256; ++i) {
            long k = i;
            for (int j = 0; j < 8; ++j) k = (k >>> 1) ^ (((int) k & 1) != 0 ? POLY : 0);
            crcTable[i] = k;
        }
    }

    public static byte[] toBytes(String value) {
        return toUtf16Bytes(value);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        // Throws for drawables with no intrinsic size (width or height of -1 or 0); only fully
        // opaque drawables get the smaller RGB_565 format.
        Bitmap b = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(c);
        return b;
    }
}

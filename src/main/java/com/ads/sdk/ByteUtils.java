package com.ads.sdk;

/** Byte helpers of the request encoders. */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The four bytes of the value, most significant first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}

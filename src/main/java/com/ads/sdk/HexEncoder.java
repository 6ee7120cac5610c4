package com.ads.sdk;

import okio.ByteString;

/**
 * Bytes as lower-case hex text.
 */
public class HexEncoder {

    /** Null for null, "" for no bytes. */
    public static String toHex(byte[] data) {
        return data == null ? null : ByteString.of(data).hex();
    }
}

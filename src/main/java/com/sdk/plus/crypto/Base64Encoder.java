package com.sdk.plus.crypto;

/** Encoding state of Base64Codec: standard alphabet, padded, on one line. */
public class Base64Encoder extends Base64EncoderBase {
    private static final byte[] ENCODE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public final boolean doPadding = true;
    public final boolean doNewline = false;
    public final boolean doCr = false;

    public void process(byte[] input, int len) {
        byte[] out = buffer;
        int op = position;
        int p = 0;
        for (; p + 3 <= len; p += 3) {
            int v = (input[p] & 0xff) << 16 | (input[p + 1] & 0xff) << 8 | (input[p + 2] & 0xff);
            out[op++] = ENCODE[(v >> 18) & 0x3f];
            out[op++] = ENCODE[(v >> 12) & 0x3f];
            out[op++] = ENCODE[(v >> 6) & 0x3f];
            out[op++] = ENCODE[v & 0x3f];
        }
        int rest = len - p;
        if (rest > 0) {
            int v = (input[p] & 0xff) << 16 | (rest == 2 ? (input[p + 1] & 0xff) << 8 : 0);
            out[op++] = ENCODE[(v >> 18) & 0x3f];
            out[op++] = ENCODE[(v >> 12) & 0x3f];
            if (rest == 2) {
                out[op++] = ENCODE[(v >> 6) & 0x3f];
            }
            if (doPadding) {
                out[op++] = '=';
                if (rest == 1) {
                    out[op++] = '=';
                }
            }
        }
        position = op;
    }
}

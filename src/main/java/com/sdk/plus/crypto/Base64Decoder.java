package com.sdk.plus.crypto;

/** Decoding state of Base64StringDecoder and Base64Codec: standard alphabet, -1 skips a character, -2 marks padding. */
public class Base64Decoder extends Base64DecoderBase {
    private static final int[] DECODE = new int[256];

    static {
        java.util.Arrays.fill(DECODE, -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            DECODE[alphabet.charAt(i)] = i;
        }
        DECODE['='] = -2;
    }

    public int state;
    public int value;
    public final int[] decodeTable = DECODE;

    public Base64Decoder(byte[] output) {
        this.buffer = output;
    }
}

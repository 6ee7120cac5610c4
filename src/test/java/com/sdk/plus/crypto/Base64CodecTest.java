package com.sdk.plus.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class Base64CodecTest {
    /** The request signature and key header are Base64Codec output: standard, padded, one line. */
    @Test
    public void encodesAndDecodesEveryPaddingCase() {
        for (String text : new String[]{"", "a", "ab", "abc", "abcd\u00ff\u0100 key"}) {
            byte[] raw = text.getBytes(StandardCharsets.UTF_8);
            String encoded = Base64Codec.encode(raw);
            assertEquals(Base64.getEncoder().encodeToString(raw), encoded);
            assertArrayEquals(raw, Base64Codec.decode(encoded.getBytes(StandardCharsets.US_ASCII)));
            assertArrayEquals(raw, Base64StringDecoder.decode(encoded));
        }
    }
}

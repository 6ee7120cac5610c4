/*
 * Converts between Base64 text and raw bytes. decode walks the input through a state machine,
 * writes bytes into the buffer of a fresh Base64Decoder using that decoder's table, then throws on
 * malformed input or returns the buffer trimmed to the bytes written. encode works out the output
 * size from the Base64Encoder's padding and line-break flags, lets the encoder fill an array of
 * exactly that size, and returns the array as US-ASCII text. Both static methods first ask
 * PatchProxy and return its result whenever it reports the call as supported.
 */
package com.sdk.plus.crypto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;

public class Base64Codec {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Base64Codec() {
    }

    /**
     * Throws IllegalArgumentException on a character the table rejects, on padding in the wrong
     * place, or when one character is left over at the end; characters mapped to -1 are skipped
     * anywhere.
     */
    public static byte[] decode(byte[] src) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 348, new Class[]{byte[].class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        int srclen = src.length;
        // Three bytes per four characters is the largest possible output; skipped characters and
        // padding leave the tail unused, and that tail is cut off at the end.
        Base64Decoder decoder = new Base64Decoder(new byte[((srclen * 3) / 4)]);
        int success;
        decoding:
        {
            if (decoder.state != 6) {
                int end = srclen;
                int state = decoder.state;
                int value = decoder.value;
                byte[] output = decoder.buffer;
                int[] table = decoder.decodeTable;
                // p reads src and op writes output, while state and value carry the partial
                // quantum from one iteration to the next.
                int p = 0;
                int op = 0;
                // states 0-3 count characters of a quantum, 4 and 5 follow padding, 6 marks an error;
                // the table yields -1 for skipped characters and -2 for padding
                while (true) {
                    input:
                    {
                        if (p < end) {
                            if (state == 0) {
                                // fast path for whole four-character quanta
                                while (true) {
                                    int next = p + 4;
                                    if (next > end) {
                                        break;
                                    }
                                    // Any negative entry keeps the combined value negative, so a
                                    // single test catches a skipped or padding character. Digits
                                    // 1, 2, 3, 4 give 0x0420C4, which is written as the bytes
                                    // 0x04, 0x20, 0xC4.
                                    value = table[src[p] & 0xff] << 18 | table[src[p + 1] & 0xff] << 12
                                            | table[src[p + 2] & 0xff] << 6 | table[src[p + 3] & 0xff];
                                    if (value < 0) {
                                        break;
                                    }
                                    output[op + 2] = (byte) value;
                                    output[op + 1] = (byte) (value >> 8);
                                    output[op] = (byte) (value >> 16);
                                    op += 3;
                                    p = next;
                                }
                                if (p >= end) {
                                    break input;
                                }
                            }
                            // The slow path takes one character per pass. It handles a tail
                            // shorter than four characters, or a quantum that holds a skipped or
                            // padding character.
                            int next = p + 1;
                            int digit = table[src[p] & 0xff];
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            if (state != 4) {
                                                // After the closing padding only skipped characters
                                                // may follow, and anything else fails.
                                                if (state == 5 && digit != -1) {
                                                    break;
                                                }
                                            } else if (digit == -2) {
                                                // This is the second padding character after two
                                                // digits, and from here on only skippable input is
                                                // allowed.
                                                state++;
                                            } else if (digit != -1) {
                                                break;
                                            }
                                        } else {
                                            // The fourth digit completes 24 bits and emits three
                                            // bytes; returning to state 0 lets the fast path take
                                            // over again.
                                            if (digit >= 0) {
                                                value = value << 6 | digit;
                                                output[op + 2] = (byte) value;
                                                output[op + 1] = (byte) (value >> 8);
                                                output[op] = (byte) (value >> 16);
                                                op += 3;
                                                p = next;
                                                state = 0;
                                                continue;
                                            }
                                            // Padding after three digits: the 18 bits hold two
                                            // bytes plus two spare bits, so shifts of 10 and 2
                                            // drop the spare bits, and state 5 then accepts
                                            // nothing more.
                                            if (digit == -2) {
                                                output[op + 1] = (byte) (value >> 2);
                                                output[op] = (byte) (value >> 10);
                                                op += 2;
                                                p = next;
                                                state = 5;
                                                continue;
                                            }
                                            if (digit != -1) {
                                                break;
                                            }
                                        }
                                    } else if (digit < 0) {
                                        // Padding after two digits: the top 8 of the 12 bits form
                                        // one byte, and state 4 waits for the second padding
                                        // character.
                                        if (digit == -2) {
                                            output[op] = (byte) (value >> 4);
                                            op++;
                                            p = next;
                                            state = 4;
                                            continue;
                                        }
                                        if (digit != -1) {
                                            break;
                                        }
                                    } else {
                                        value = value << 6 | digit;
                                        state++;
                                    }
                                } else if (digit < 0) {
                                    if (digit != -1) {
                                        break;
                                    }
                                } else {
                                    value = value << 6 | digit;
                                    state++;
                                }
                            } else {
                                // The first digit of a quantum starts value afresh. Padding here
                                // fails, and a skipped character leaves the state at 0.
                                if (digit >= 0) {
                                    state++;
                                    p = next;
                                    value = digit;
                                    continue;
                                }
                                if (digit != -1) {
                                    break;
                                }
                            }
                            // Reached for a skipped character or for a digit added in state 1 or
                            // 2, and advances by one position.
                            p = next;
                            continue;
                        }
                    }
                    // end of input: flush a partial quantum
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                // The input ended after a single padding character, so the second
                                // one that is required is missing.
                                if (state == 4) {
                                    break;
                                }
                            } else {
                                // Three digits left without padding are flushed as two bytes, the
                                // same as when one padding character follows.
                                int next = op + 1;
                                output[op] = (byte) (value >> 10);
                                op = next + 1;
                                output[next] = (byte) (value >> 2);
                            }
                        } else {
                            output[op] = (byte) (value >> 4);
                            op++;
                        }
                        // States 0 and 5 arrive here without writing anything, and op is the count
                        // of valid bytes.
                        decoder.state = state;
                        decoder.position = op;
                        success = 1;
                        break decoding;
                    }
                    // Only state 1 reaches this break: a single leftover digit holds 6 bits, which
                    // is too few for a byte.
                    break;
                }
                // Every rejecting break in the loop ends here and marks the decoder as failed.
                decoder.state = 6;
            }
            success = 0;
        }
        if (success == 0) {
            throw new IllegalArgumentException("bad base-64");
        }
        // A trimmed copy is returned unless the size estimate was exact. For example, 8 characters
        // ending in two padding characters allocate 6 bytes but keep 4.
        if (decoder.position == decoder.buffer.length) {
            return decoder.buffer;
        }
        byte[] result = new byte[decoder.position];
        System.arraycopy(decoder.buffer, 0, result, 0, decoder.position);
        return result;
    }

    /**
     * The length is computed before encoding so that the encoder fills its buffer exactly, which
     * the assert checks when assertions are enabled.
     */
    public static String encode(byte[] buf) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{buf}, null, changeQuickRedirect, true, 349, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            int len = buf.length;
            Base64Encoder encoder = new Base64Encoder();
            // Each full group of three bytes gives four characters. For example, 4 bytes give 4
            // here, and the leftover byte then adds 4 with padding (8 in all) or 2 without it (6).
            int olen = (len / 3) * 4;
            if (encoder.doPadding) {
                if (len % 3 > 0) {
                    olen += 4;
                }
            } else {
                switch (len % 3) {
                    case 1:
                        olen += 2;
                        break;
                    case 2:
                        olen += 3;
                        break;
                }
            }
            if (encoder.doNewline && len > 0) {
                // One line break is added per started run of 57 input bytes (76 characters),
                // taking one byte, or two when doCr is set. For example, 58 bytes add 2 breaks.
                olen += (((len - 1) / 57) + 1) * (encoder.doCr ? 2 : 1);
            }
            encoder.buffer = new byte[olen];
            encoder.process(buf, len);
            assert encoder.position == olen;
            return new String(encoder.buffer, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support US-ASCII, so this line is not expected to run.
            throw new AssertionError(e);
        }
    }
}

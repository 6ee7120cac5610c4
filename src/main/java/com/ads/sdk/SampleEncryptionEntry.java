package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

/**
 * An IV plus optional key/value pairs. A null pairs array and an empty one are treated alike by
 * getSize.
 */
public class SampleEncryptionEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] iv = new byte[0];
    public SizedPair[] pairs = null;

    /**
     * Base for the pair types. Only nested classes can extend it because the constructor is
     * private. Each instance needs an enclosing SampleEncryptionEntry.
     */
    public abstract class AbstractSizedPair implements SizedPair {
        public ChangeQuickRedirect changeQuickRedirect;

        private AbstractSizedPair() {
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 4205, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (this == obj) {
                return true;
            } else {
                // Equality requires the same concrete class, so ByteBytePair(1, 1) never equals
                // ShortShortPair(1, 1) even though the key and value match.
                if (obj == null || getClass() != obj.getClass()) {
                    return false;
                }
                SizedPair sizedPair = (SizedPair) obj;
                // The key is compared as an int and the value as a long, after widening from the
                // stored width.
                if (getKey() != sizedPair.getKey()) {
                    return false;
                }
                return getValue() == sizedPair.getValue();
            }
        }

        @Override
        public int hashCode() {
            long value = getValue();
            return (31 * getKey()) + ((int) (value ^ (value >>> 32)));
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4206, new Class[0], String.class);
            // Prints as "P(key|value)", for example "P(3|100)".
            return proxy.isSupported ? (String) proxy.result : "P(" + getKey() + "|" + getValue() + ")";
        }
    }

    public class ByteBytePair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private byte key;
        private byte value;

        /**
         * The casts keep only the low bits, so a key of 200 would be stored as -56. createPair
         * picks a class wide enough for in-range non-negative input.
         */
        public ByteBytePair(int key, long value) {
            super();
            this.key = (byte) key;
            this.value = (byte) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class ByteIntPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private byte key;
        private int value;

        public ByteIntPair(int key, long value) {
            super();
            this.key = (byte) key;
            this.value = (int) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class ByteLongPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private byte key;
        private long value;

        public ByteLongPair(int key, long value) {
            super();
            this.key = (byte) key;
            this.value = value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class ByteShortPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private byte key;
        private short value;

        public ByteShortPair(int key, long value) {
            super();
            this.key = (byte) key;
            this.value = (short) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class IntBytePair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private int key;
        private byte value;

        public IntBytePair(int key, long value) {
            super();
            this.key = key;
            this.value = (byte) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class IntIntPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private int key;
        private int value;

        public IntIntPair(int key, long value) {
            super();
            this.key = key;
            this.value = (int) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class IntLongPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private int key;
        private long value;

        public IntLongPair(int key, long value) {
            super();
            this.key = key;
            this.value = value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class IntShortPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private int key;
        private short value;

        public IntShortPair(int key, long value) {
            super();
            this.key = key;
            this.value = (short) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    /**
     * Exposes every key widened to int and every value widened to long, whatever width the pair
     * stores.
     */
    public interface SizedPair {
        int getKey();

        long getValue();
    }

    public class ShortBytePair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private short key;
        private byte value;

        public ShortBytePair(int key, long value) {
            super();
            this.key = (short) key;
            this.value = (byte) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class ShortIntPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private short key;
        private int value;

        public ShortIntPair(int key, long value) {
            super();
            this.key = (short) key;
            this.value = (int) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class ShortLongPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private short key;
        private long value;

        public ShortLongPair(int key, long value) {
            super();
            this.key = (short) key;
            this.value = value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    public class ShortShortPair extends AbstractSizedPair {
        public ChangeQuickRedirect changeQuickRedirect;
        private short key;
        private short value;

        public ShortShortPair(int key, long value) {
            super();
            this.key = (short) key;
            this.value = (short) value;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public int getKey() {
            return this.key;
        }

        @Override // com.ads.sdk.SampleEncryptionEntry.SizedPair
        public long getValue() {
            return this.value;
        }
    }

    /**
     * Returns the IV length alone when there are no pairs. Otherwise it adds 2 bytes for the count
     * and 6 per pair, so an 8-byte IV with 3 pairs gives 8 + 2 + 18 = 28. The result does not
     * depend on which pair class holds each entry.
     */
    public int getSize() {
        SizedPair[] sizedPairArr = this.pairs;
        int length = this.iv.length;
        return (sizedPairArr == null || sizedPairArr.length <= 0) ? length : length + 2 + (this.pairs.length * 6);
    }

    /**
     * As in every patched method here, a supported PatchProxy result replaces the body.
     */
    public SizedPair createPair(int key, long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(key), new Long(value)}, this, changeQuickRedirect, false, 4201, new Class[]{Integer.TYPE, Long.TYPE}, SizedPair.class);
        if (proxy.isSupported) {
            return (SizedPair) proxy.result;
        }
        // Picks the narrowest key width, then the narrowest value width. Only upper bounds are
        // tested, so a negative key or value always takes the byte branch.
        if (key <= 127) {
            if (value <= 127) {
                return new ByteBytePair(key, value);
            }
            if (value <= 32767) {
                return new ByteShortPair(key, value);
            }
            if (value <= 2147483647L) {
                return new ByteIntPair(key, value);
            }
            return new ByteLongPair(key, value);
        } else if (key <= 32767) {
            if (value <= 127) {
                return new ShortBytePair(key, value);
            }
            if (value <= 32767) {
                return new ShortShortPair(key, value);
            }
            if (value <= 2147483647L) {
                return new ShortIntPair(key, value);
            }
            return new ShortLongPair(key, value);
        } else if (value <= 127) {
            return new IntBytePair(key, value);
        } else {
            if (value <= 32767) {
                return new IntShortPair(key, value);
            }
            if (value <= 2147483647L) {
                return new IntIntPair(key, value);
            }
            return new IntLongPair(key, value);
        }
    }

    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 4202, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SampleEncryptionEntry sampleEncryptionEntry = (SampleEncryptionEntry) obj;
            // IVs are compared byte by byte.
            if (!Arrays.equals(this.iv, sampleEncryptionEntry.iv)) {
                return false;
            }
            // Pairs are compared element by element with the pair classes' equals. A null array
            // matches only null.
            return this.pairs != null ? Arrays.equals(this.pairs, sampleEncryptionEntry.pairs) : sampleEncryptionEntry.pairs == null;
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4203, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        byte[] ivBytes = this.iv;
        int pairsHash = 0;
        // Computes 31 * hash(iv) + hash(pairs), with a null array contributing 0.
        int hashCode = (ivBytes != null ? Arrays.hashCode(ivBytes) : 0) * 31;
        SizedPair[] pairArray = this.pairs;
        if (pairArray != null) {
            pairsHash = Arrays.hashCode(pairArray);
        }
        return hashCode + pairsHash;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4204, new Class[0], String.class);
        // The IV is shown in hex and the pairs through their own toString.
        return proxy.isSupported ? (String) proxy.result : "Entry{iv=" + UpperHexCodec.toHex(this.iv) + ", pairs=" + Arrays.toString(this.pairs) + "}";
    }
}

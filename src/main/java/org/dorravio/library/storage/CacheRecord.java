package org.dorravio.library.storage;

/** Stored form of a cache row's text columns: UTF-8 bytes masked the same way as the row's value. */
public final class CacheRecord {
    public static final TextCodec companion = new TextCodec();

    private CacheRecord() {
    }

    public static final class TextCodec {
        public static byte[] encode(String text) {
            return text == null ? null
                    : KeyValueRecord.XorUtil.xor(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        public static String decode(byte[] bytes) {
            return bytes == null ? null : KeyValueRecord.XorUtil.decodeToString(bytes);
        }
    }
}

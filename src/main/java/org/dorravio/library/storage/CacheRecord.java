package org.dorravio.library.storage;

import android.util.Base64;

/**
 * Stored form of a cache row's text columns: UTF-8 bytes masked the same way as the row's value, as
 * Base64 text, so that a query can match the column with a text argument (SqliteKeyValueStore);
 * decode gives the text back (SyncRecord reads its module name so).
 */
public final class CacheRecord {
    public static final TextCodec companion = new TextCodec();

    private CacheRecord() {
    }

    public static final class TextCodec {
        public static String encode(String text) {
            return text == null ? null : Base64.encodeToString(
                    KeyValueRecord.XorUtil.xor(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }

        public static String decode(String text) {
            return text == null ? null : KeyValueRecord.XorUtil.decodeToString(Base64.decode(text, Base64.NO_WRAP));
        }
    }
}

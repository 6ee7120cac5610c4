package org.dorravio.library.storage;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.ads.sdk.AdKeyValue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * One key/value row with a tag and update time. The value is masked with XorUtil before storage
 * and unmasked when read into KeyValueParcel.
 */
public final class KeyValueRecord {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final XorUtil xorUtil = new XorUtil((byte) 0);
    public final int type;
    public final String key;
    public final String value;
    private long updateTime;
    public String tag;

    public KeyValueRecord(AdKeyValue adKeyValue, String recordTag, long updatedAt) {
        this.tag = recordTag;
        this.updateTime = updatedAt;
        this.key = adKeyValue.getKey();
        this.value = adKeyValue.getValue();
        this.type = adKeyValue.getFlag();
    }

    public final ContentValues toContentValues() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9276, new Class[0], ContentValues.class);
        if (proxy.isSupported) {
            return (ContentValues) proxy.result;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("k", this.key);
        // getBytes returns a fresh array, so the in-place mask never touches the String. A null
        // value fails here.
        contentValues.put("v", XorUtil.xor(this.value.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        contentValues.put("a", Integer.valueOf(this.type));
        contentValues.put("ut", Long.valueOf(this.updateTime));
        CacheRecord.TextCodec textCodec = CacheRecord.companion;
        // The tag is stored only in CacheRecord.TextCodec form, so readers must decode "m_n" with
        // the same codec.
        contentValues.put("m_n", CacheRecord.TextCodec.encode(this.tag));
        return contentValues;
    }

    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9277, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : super.toString();
    }

    public static final class XorUtil {

        public static ChangeQuickRedirect changeQuickRedirect;

        public XorUtil(byte b) {
            this();
        }

        private XorUtil() {}

        // Masks every byte in place with 0x78; applying it twice restores the input.
        static byte[] xor(byte[] bytes) {
            // Example: 0x41 becomes 0x39, and 0x39 becomes 0x41 again. An empty array comes back
            // unchanged.
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ 120);
            }
            return bytes;
        }

        public static String decodeToString(byte[] maskedBytes) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{maskedBytes}, (Object) null, changeQuickRedirect, true, 9271, new Class[]{byte[].class}, String.class);
            // The caller's array is unmasked in place, so after this call maskedBytes holds the plain
            // bytes.
            return proxy.isSupported ? (String) proxy.result : new String(xor(maskedBytes), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

     /**
      * Parcelable key/value pair. writeToParcel and the Parcel constructor must keep the same
      * order, key then value.
      */
     public static final class KeyValueParcel implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ParcelCreator CREATOR = new ParcelCreator((byte) 0);
        public final String key;
        public final String value;

        public static final class ParcelCreator implements Creator {

            public static ChangeQuickRedirect changeQuickRedirect;

            public ParcelCreator(byte b) {
                this();
            }

            private ParcelCreator() {
            }

            public final Object createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 9275, new Class[]{Parcel.class}, Object.class);
                return proxy.isSupported ? proxy.result : new KeyValueParcel(parcel);
            }

            public final Object[] newArray(int size) {
                return new KeyValueParcel[size];
            }
        }

        public final int describeContents() {
            return 0;
        }

        public KeyValueParcel(String pairKey, String pairValue) {
            this.key = pairKey;
            this.value = pairValue;
        }

        /**
         * maskedValue is expected in the masked form written by toContentValues. Decoding alters the
         * passed array.
         */
        public KeyValueParcel(String pairKey, byte[] maskedValue) {
            this.key = pairKey;
            XorUtil xorUtil = KeyValueRecord.xorUtil;
            this.value = XorUtil.decodeToString(maskedValue);
        }

        public KeyValueParcel(Parcel parcel) {
            this.key = parcel.readString();
            this.value = parcel.readString();
        }

        public final void writeToParcel(Parcel parcel, int flags) {
            // When a patch handles this call, nothing is written here.
            if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 9265, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                parcel.writeString(this.key);
                parcel.writeString(this.value);
            }
        }
    }
}

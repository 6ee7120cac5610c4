package com.galmera.newhorizons;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

/**
 * Immutable parcelable holder of a single string. Instances are only built from a Parcel here, and
 * reading rejects null, so customUserId is never null once constructed.
 */
public final class BaiduNewsSourceData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String customUserId;

    /**
     * Entry used by the creator to reach the private parcel constructor; the marker is ignored and
     * callers pass null.
     */
    public BaiduNewsSourceData(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    private BaiduNewsSourceData(String customUserId) {
        this.customUserId = customUserId;
    }

    public final String getCustomUserId() {
        return customUserId;
    }

    /**
     * Android finds the creator by looking up a public static field named CREATOR, so this field's
     * name and modifiers must stay as they are.
     */
    public static final BaiduNewsSourceDataCreator CREATOR = new BaiduNewsSourceDataCreator(null);

    private BaiduNewsSourceData(Parcel parcel) {
        this(readCustomUserId(parcel));
    }

    /**
     * Reads back the one string that writeFields wrote. If null was written, readString returns
     * null and construction fails with IllegalArgumentException instead of storing it.
     */
    private static String readCustomUserId(Parcel parcel) {
        String value = parcel.readString();
        if (value == null) throw new IllegalArgumentException("Required value " +
                "was null.".toString());
        return value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // If the patch hook reports the call as supported, it has already handled the write, and
        // the normal write is skipped.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)},
                (Object) this, changeQuickRedirect, false, 1856, new
                Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        writeFields(parcel, flags);
    }

    private void writeFields(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(customUserId);
    }

    @Override
    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this,
                changeQuickRedirect, false, 1857, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ArraysKt.joinToString(new String[]{"customUserId=" + customUserId}, (CharSequence) "&",
                (CharSequence) "BaiduNewsSourceData(", (CharSequence) ")", -1, "...", null);
    }

    @Override
    public final boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other},
                (Object) this, changeQuickRedirect,
                false, 1858,
                new Class[]{Object.class},
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Equality uses only customUserId, the same field hashCode uses, so equal objects hash
        // alike.
        return other instanceof BaiduNewsSourceData &&
                Intrinsics.areEqual((Object) customUserId, (Object) ((BaiduNewsSourceData) other)
        .customUserId);
    }

    @Override
    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this,
                changeQuickRedirect, false,
                1859,
                new Class[0],
                Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Objects.hash with one argument gives 31 + customUserId.hashCode(); for "a" that is 31 +
        // 97 = 128.
        return Objects.hash(customUserId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each public method first asks its own patch hook and falls back to the plain behavior only
     * when the hook does not handle the call.
     */
    public static final class BaiduNewsSourceDataCreator implements Parcelable.Creator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BaiduNewsSourceDataCreator() {}

        public BaiduNewsSourceDataCreator(DefaultConstructorMarker marker) {
            this();
        }

        public final BaiduNewsSourceData readFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel},
                    (Object) this, changeQuickRedirect, false, 2006,
                    new Class[]{Parcel.class},
                    BaiduNewsSourceData.class);
            if (proxy.isSupported) {
                return (BaiduNewsSourceData) proxy.result;
            }
            return createFromParcelChecked(parcel);
        }

        private BaiduNewsSourceData createFromParcelChecked(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new BaiduNewsSourceData(parcel, null);
        }

        /**
         * The array has the requested length and every slot is null.
         */
        public final BaiduNewsSourceData[] createArray(int size) {
            return new BaiduNewsSourceData[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel},
                    (Object) this, changeQuickRedirect, false, 2007,
                    new Class[]{Parcel.class},
                    Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            return readFromParcel(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new
                    Integer(size)},
                    (Object) this, changeQuickRedirect, false, 2008,
                    new Class[]{int.class},
                    Object[].class);
            if (proxy.isSupported) {
                return (Object[]) proxy.result;
            }

            return createArray(size);
        }
    }
}

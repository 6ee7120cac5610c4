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
 * Parcelable wrapper around one customUserId string, laid out like BaiduNewsSourceData. The only
 * construction path reads from a Parcel and rejects null, so the getter never returns null.
 */
public final class BaiduVideoSourceData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String customUserId;

    /**
     * The creator calls this with a null marker; the marker argument is never read.
     */
    public BaiduVideoSourceData(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    private BaiduVideoSourceData(String customUserId) {
        this.customUserId = customUserId;
    }

    public final String getCustomUserId() {
        return this.customUserId;
    }

    /**
     * Unparceling looks up this static field by the name CREATOR, so renaming it or making it
     * non-public breaks reading this type.
     */
    public static final BaiduVideoSourceDataCreator CREATOR = new BaiduVideoSourceDataCreator(null);

    private BaiduVideoSourceData(Parcel parcel) {
        this(readCustomUserId(parcel));
    }

    /**
     * A null string in the parcel is rejected here. Any value accepted here must also be accepted
     * by writeFields, which writes exactly one string.
     */
    private static String readCustomUserId(Parcel parcel) {
        String value = parcel.readString();
        if (value == null) throw new IllegalArgumentException("Required value was null.".toString());
        return value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A supported patch result replaces the write completely. The fallback writes the same
        // single field.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, (Object)this, changeQuickRedirect, false, 1806, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) return;
        writeFields(parcel, flags);
    }

    private void writeFields(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.customUserId);
    }

    @Override
    public final String toString() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 1807, new Class[0], String.class);
        if (proxy.isSupported) return (String) proxy.result;
        return ArraysKt.joinToString(new String[]{"customUserId=" + this.customUserId}, (CharSequence) "&", (CharSequence) "BaiduVideoSourceData(", (CharSequence) ")", -1, "...", null);
    }

    @Override
    public final boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, (Object)this, changeQuickRedirect, false, 1808, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        // Only customUserId is compared, which keeps equals consistent with hashCode below.
        return other instanceof BaiduVideoSourceData && Intrinsics.areEqual((Object) this.customUserId, (Object) ((BaiduVideoSourceData) other).customUserId);
    }

    @Override
    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 1809, new Class[0], Integer.TYPE);
        if (proxy.isSupported) return (Integer) proxy.result;
        // One field gives 31 + customUserId.hashCode(); an id of "b" hashes to 31 + 98 = 129.
        return Objects.hash(this.customUserId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Creator methods try the patch hook before doing the default work.
     */
    public static final class BaiduVideoSourceDataCreator implements Parcelable.Creator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BaiduVideoSourceDataCreator() {}

        public BaiduVideoSourceDataCreator(DefaultConstructorMarker marker) {
            this();
        }

        public final BaiduVideoSourceData readFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, (Object)this, changeQuickRedirect, false, 1720, new Class[]{Parcel.class}, BaiduVideoSourceData.class);
            if (proxy.isSupported) return (BaiduVideoSourceData) proxy.result;
            return createFromParcelChecked(parcel);
        }

        private BaiduVideoSourceData createFromParcelChecked(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new BaiduVideoSourceData(parcel, null);
        }

        /**
         * Returns a typed array of the requested length with every slot null.
         */
        public final BaiduVideoSourceData[] createArray(int size) {
            return new BaiduVideoSourceData[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, (Object)this, changeQuickRedirect, false, 1721, new Class[]{Parcel.class}, Object.class);
            if (proxy.isSupported) return proxy.result;
            return readFromParcel(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, (Object)this, changeQuickRedirect, false, 1722, new Class[]{int.class}, Object[].class);
            if (proxy.isSupported) return (Object[]) proxy.result;
            return createArray(size);
        }
    }
}

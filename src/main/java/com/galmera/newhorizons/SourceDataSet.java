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
 * Parcelable pair made of one news source and one video source. Both values come only from the
 * parcel, and null is rejected for either, so neither getter returns null.
 */
public final class SourceDataSet implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BaiduNewsSourceData baiduNewsSourceData;
    private final BaiduVideoSourceData baiduVideoSourceData;

    /**
     * The creator calls this with a null marker, which is ignored; all real work happens in the
     * private parcel constructor.
     */
    public SourceDataSet(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    private SourceDataSet(BaiduNewsSourceData baiduNewsSourceData, BaiduVideoSourceData baiduVideoSourceData) {
        this.baiduNewsSourceData = baiduNewsSourceData;
        this.baiduVideoSourceData = baiduVideoSourceData;
    }

    public final BaiduNewsSourceData getBaiduNewsSourceData() {
        return this.baiduNewsSourceData;
    }

    public final BaiduVideoSourceData getBaiduVideoSourceData() {
        return this.baiduVideoSourceData;
    }

    /**
     * Android resolves this type's creator through the public static CREATOR field, and nested
     * readParcelable calls do the same for the two field types.
     */
    public static final SourceDataSetCreator CREATOR = new SourceDataSetCreator(null);

    private SourceDataSet(Parcel parcel) {
        // Java evaluates arguments left to right, so news is read before video. This must match
        // the order in writeFields, or each read meets the other type's record.
        this(readBaiduNewsSourceData(parcel), readBaiduVideoSourceData(parcel));
    }

    private static BaiduNewsSourceData readBaiduNewsSourceData(Parcel parcel) {
        // The class's own loader is passed so the class name stored by writeParcelable can be
        // resolved. A null entry fails construction.
        Parcelable parcelable = parcel.readParcelable(BaiduNewsSourceData.class.getClassLoader());
        if (parcelable == null) throw new IllegalArgumentException("Required value was null.".toString());
        // Any other non-null Parcelable in this slot fails the cast with ClassCastException.
        return (BaiduNewsSourceData) parcelable;
    }

    private static BaiduVideoSourceData readBaiduVideoSourceData(Parcel parcel) {
        Parcelable parcelable = parcel.readParcelable(BaiduVideoSourceData.class.getClassLoader());
        if (parcelable == null) throw new IllegalArgumentException("Required value was null.".toString());
        return (BaiduVideoSourceData) parcelable;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // If the patch hook handles the call, nothing below runs.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, (Object)this, changeQuickRedirect, false, 1852, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) return;
        writeFields(parcel, flags);
    }

    private void writeFields(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Write order is the format: news first, then video. The caller's flags are passed
        // unchanged to both nested writes.
        parcel.writeParcelable((Parcelable) this.baiduNewsSourceData, flags);
        parcel.writeParcelable((Parcelable) this.baiduVideoSourceData, flags);
    }

    @Override
    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 1853, new Class[0], String.class);
        if (proxy.isSupported) return (String) proxy.result;
        return ArraysKt.joinToString(new String[]{"baiduNewsSourceData=" + this.baiduNewsSourceData, "baiduVideoSourceData=" + this.baiduVideoSourceData}, (CharSequence) "&", (CharSequence) "SourceDataSet(", (CharSequence) ")", -1, "...", null);
    }

    @Override
    public final boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, (Object)this, changeQuickRedirect, false, 1854, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        // Both fields must match; an object of any other type is unequal.
        return other instanceof SourceDataSet && Intrinsics.areEqual(this.baiduNewsSourceData, ((SourceDataSet) other).baiduNewsSourceData) && Intrinsics.areEqual(this.baiduVideoSourceData, ((SourceDataSet) other).baiduVideoSourceData);
    }

    @Override
    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 1855, new Class[0], Integer.TYPE);
        if (proxy.isSupported) return (Integer) proxy.result;
        // Two fields combine as 31 * (31 + news.hashCode()) + video.hashCode(), using the same
        // fields that equals compares.
        return Objects.hash(this.baiduNewsSourceData, this.baiduVideoSourceData);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each public method checks the patch hook first, then delegates to readFromParcel or
     * createArray.
     */
    public static final class SourceDataSetCreator implements Parcelable.Creator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SourceDataSetCreator() {}

        public SourceDataSetCreator(DefaultConstructorMarker marker) {
            this();
        }

        public final SourceDataSet readFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, (Object)this, changeQuickRedirect, false, 1874, new Class[]{Parcel.class}, SourceDataSet.class);
            if (proxy.isSupported) return (SourceDataSet) proxy.result;
            return createFromParcelChecked(parcel);
        }

        private SourceDataSet createFromParcelChecked(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new SourceDataSet(parcel, null);
        }

        public final SourceDataSet[] createArray(int size) {
            return new SourceDataSet[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, (Object)this, changeQuickRedirect, false, 1875, new Class[]{Parcel.class}, Object.class);
            if (proxy.isSupported) return proxy.result;
            return readFromParcel(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, (Object)this, changeQuickRedirect, false, 1876, new Class[]{int.class}, Object[].class);
            if (proxy.isSupported) return (Object[]) proxy.result;
            return createArray(size);
        }
    }
}

package com.ads.sdk;

import android.graphics.PorterDuff;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Reads an int, a flag, two ints and a PorterDuff.Mode stored as its ordinal.
 */
public class PorterDuffParceler implements Parceler {
    public static final String TAG = PorterDuffParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38636, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readPorterDuffParams(target, parcel);
    }

    public PorterDuffParams readPorterDuffParams(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38634, new Class[]{Parcelable.class, Parcel.class}, PorterDuffParams.class);
        if (result.isSupported) {
            return (PorterDuffParams) result.result;
        }
        int oom = parcel.readInt();
        // Only the int value 1 is true; every other value is false.
        boolean flag = parcel.readInt() == 1;
        int first = parcel.readInt();
        int second = parcel.readInt();
        // The mode is read last and takes one more int from the parcel.
        PorterDuff.Mode mode = readPorterDuffMode(parcel);
        return new PorterDuffParams(oom, flag, first, second, mode);
    }

    private PorterDuff.Mode readPorterDuffMode(Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 38635, new Class[]{Parcel.class}, PorterDuff.Mode.class);
        if (result.isSupported) {
            return (PorterDuff.Mode) result.result;
        }
        // The ordinal indexes PorterDuff.Mode.values() on the running platform, so the mapping
        // depends on that enum's order.
        int ordinal = parcel.readInt();
        // out-of-range ordinals fall back to CLEAR
        if (ordinal < 0 || ordinal >= PorterDuff.Mode.values().length) {
            return PorterDuff.Mode.CLEAR;
        }
        // values() allocates a new array on each call. This method calls it twice per read.
        return PorterDuff.Mode.values()[ordinal];
    }
}

package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Despite the name, this reads five ints in order; the first is passed as oom.
 */
public class FiveIntParceler implements Parceler {
    public static final String TAG = FiveIntParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38627, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readFiveInts(target, parcel);
    }

    public FiveIntData readFiveInts(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38626, new Class[]{Parcelable.class, Parcel.class}, FiveIntData.class);
        if (result.isSupported) {
            return (FiveIntData) result.result;
        }
        // Every read takes the next int in sequence. Adding or removing one shifts all the values
        // after it.
        int oom = parcel.readInt();
        int first = parcel.readInt();
        int second = parcel.readInt();
        int third = parcel.readInt();
        int fourth = parcel.readInt();
        return new FiveIntData(oom, first, second, third, fourth);
    }
}

package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Reads six values in fixed order: an int, a flag, then four ints.
 */
public class ShapeParamsParceler implements Parceler {
    public static final String TAG = ShapeParamsParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38648, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readShapeParams(target, parcel);
    }

    public ShapeParams readShapeParams(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38647, new Class[]{Parcelable.class, Parcel.class}, ShapeParams.class);
        if (result.isSupported) {
            return (ShapeParams) result.result;
        }
        int oom = parcel.readInt();
        // The flag is stored as an int. Only exactly 1 means true, and any other value, such as 2
        // or -1, reads as false.
        boolean flag = parcel.readInt() == 1;
        int first = parcel.readInt();
        int second = parcel.readInt();
        int third = parcel.readInt();
        int fourth = parcel.readInt();
        // The argument order matches the read order. Reordering either side shifts every later
        // value.
        return new ShapeParams(oom, flag, first, second, third, fourth);
    }
}

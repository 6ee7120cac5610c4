package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Reads two ints followed by a float. The order must match the writer exactly.
 */
public class FloatParamsParceler implements Parceler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38658, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readFloatParams(target, parcel);
    }

    public FloatParams readFloatParams(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38657, new Class[]{Parcelable.class, Parcel.class}, FloatParams.class);
        if (result.isSupported) {
            return (FloatParams) result.result;
        }
        int oom = parcel.readInt();
        int intValue = parcel.readInt();
        // The float is read with readFloat, not readInt, so it takes its own slot after the two
        // ints.
        float floatValue = parcel.readFloat();
        return new FloatParams(oom, intValue, floatValue);
    }
}

package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Placeholder parceler. It always returns null and reads nothing from the parcel, so the parcel
 * position is left unchanged.
 */
public class NullParceler implements Parceler {
    public static final String TAG = NullParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        return null;
    }
}

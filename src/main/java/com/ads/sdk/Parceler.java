package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a target plus its parcel data into a ParcelResult. Implementations may return null.
 */
public interface Parceler {
    ParcelResult read(Parcelable parcelable, Parcel parcel);
}

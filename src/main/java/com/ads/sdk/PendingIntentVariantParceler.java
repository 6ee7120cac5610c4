package com.ads.sdk;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * Same layout as PendingIntentParceler: an int from the parcel and the PendingIntent from the
 * target's "pendingIntent" field.
 */
public class PendingIntentVariantParceler implements Parceler {
    public static final String TAG = PendingIntentVariantParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38650, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readPendingIntentVariant(target, parcel);
    }

    public PendingIntentVariantData readPendingIntentVariant(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38649, new Class[]{Parcelable.class, Parcel.class}, PendingIntentVariantData.class);
        if (result.isSupported) {
            return (PendingIntentVariantData) result.result;
        }
        try {
            // Read first, so the parcel moves forward by one int whether or not the reflection
            // below succeeds.
            int oom = parcel.readInt();
            Field field = parcelable.getClass().getDeclaredField("pendingIntent");
            field.setAccessible(true);
            PendingIntent pendingIntent = (PendingIntent) field.get(parcelable);
            return new PendingIntentVariantData(oom, pendingIntent);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "", e);
            return null;
        }
    }
}

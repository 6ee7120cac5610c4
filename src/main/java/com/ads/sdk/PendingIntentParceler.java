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
 * Reads one PendingIntent entry: an int from the parcel, plus the PendingIntent held in the
 * target's "pendingIntent" field.
 */
public class PendingIntentParceler implements Parceler {
    public static final String TAG = PendingIntentParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        // When a patch is installed and supports this call, its result replaces the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38629, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readPendingIntent(target, parcel);
    }

    public PendingIntentData readPendingIntent(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38628, new Class[]{Parcelable.class, Parcel.class}, PendingIntentData.class);
        if (result.isSupported) {
            return (PendingIntentData) result.result;
        }
        try {
            // This int is read before reflection, so the parcel position moves on even when the
            // field lookup fails and null is returned.
            int oom = parcel.readInt();
            // the PendingIntent is taken from the parcelable's private field
            Field field = parcelable.getClass().getDeclaredField("pendingIntent");
            field.setAccessible(true);
            // The cast throws ClassCastException if the field holds something other than a
            // PendingIntent. Only the two reflection exceptions are caught.
            PendingIntent pendingIntent = (PendingIntent) field.get(parcelable);
            return new PendingIntentData(oom, pendingIntent);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "", e);
            return null;
        }
    }
}

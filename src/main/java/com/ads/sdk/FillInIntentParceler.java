package com.ads.sdk;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * Reads an int from the parcel and takes the Intent from the target's "fillInIntent" field by
 * reflection.
 */
public class FillInIntentParceler implements Parceler {
    public static final String TAG = FillInIntentParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38656, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readFillInIntent(target, parcel);
    }

    public FillInIntentData readFillInIntent(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38655, new Class[]{Parcelable.class, Parcel.class}, FillInIntentData.class);
        if (result.isSupported) {
            return (FillInIntentData) result.result;
        }
        try {
            // The parcel is consumed before the field lookup, so a missing field still advances
            // the read position by one int.
            int oom = parcel.readInt();
            Field intentField = parcelable.getClass().getDeclaredField("fillInIntent");
            intentField.setAccessible(true);
            Intent fillInIntent = (Intent) intentField.get(parcelable);
            return new FillInIntentData(oom, fillInIntent);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "", e);
            return null;
        } catch (NoSuchFieldException e2) {
            Log.e(TAG, "", e2);
            return null;
        }
    }
}

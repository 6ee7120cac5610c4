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
 * Reads an int from the parcel and the Intent held in the target's "intent" field.
 */
public class IntentParceler implements Parceler {
    public static final String TAG = IntentParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38640, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readIntent(target, parcel);
    }

    public IntentData readIntent(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38639, new Class[]{Parcelable.class, Parcel.class}, IntentData.class);
        if (result.isSupported) {
            return (IntentData) result.result;
        }
        try {
            // Consumed before reflection, so the parcel advances by one int even on the
            // null-returning paths.
            int oom = parcel.readInt();
            Field intentField = parcelable.getClass().getDeclaredField("intent");
            intentField.setAccessible(true);
            Intent intent = (Intent) intentField.get(parcelable);
            return new IntentData(oom, intent);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "", e);
            return null;
        } catch (NoSuchFieldException e2) {
            Log.e(TAG, "", e2);
            return null;
        }
    }
}

package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * Reads an int, then the RemoteViews held in the target's "nestedViews" field.
 */
public class NestedViewsParceler implements Parceler {
    public static final String TAG = NestedViewsParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38662, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readNestedViews(target, parcel);
    }

    public final NestedViewsData readNestedViews(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38661, new Class[]{Parcelable.class, Parcel.class}, NestedViewsData.class);
        if (result.isSupported) {
            return (NestedViewsData) result.result;
        }
        try {
            // Read before reflection, so the parcel advances by one int even when this method
            // returns null.
            int oom = parcel.readInt();
            Field field = parcelable.getClass().getDeclaredField("nestedViews");
            field.setAccessible(true);
            RemoteViews remoteViews = (RemoteViews) field.get(parcelable);
            return new NestedViewsData(oom, remoteViews);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "", e);
            return null;
        }
    }
}

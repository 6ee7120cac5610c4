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
 * Reads an int, then the PendingIntent stored in the target's "pendingIntentTemplate" field.
 */
public class PendingIntentTemplateParceler implements Parceler {
    public static final String TAG = PendingIntentTemplateParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38646, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readPendingIntentTemplate(target, parcel);
    }

    public PendingIntentTemplateData readPendingIntentTemplate(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38645, new Class[]{Parcelable.class, Parcel.class}, PendingIntentTemplateData.class);
        if (result.isSupported) {
            return (PendingIntentTemplateData) result.result;
        }
        try {
            // The int comes off the parcel before the field lookup, keeping the parcel position
            // consistent if this method returns null.
            int oom = parcel.readInt();
            Field field = parcelable.getClass().getDeclaredField("pendingIntentTemplate");
            field.setAccessible(true);
            PendingIntent pendingIntentTemplate = (PendingIntent) field.get(parcelable);
            return new PendingIntentTemplateData(oom, pendingIntentTemplate);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "", e);
            return null;
        }
    }
}

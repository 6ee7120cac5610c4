package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads three ints in a fixed order, then that many RemoteViews, straight from the parcel without
 * reflection.
 */
public class RemoteViewsListParceler implements Parceler {
    public static final String TAG = RemoteViewsListParceler.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.Parceler
    public ParcelResult read(Parcelable target, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, parcel}, this, changeQuickRedirect, false, 38660, new Class[]{Parcelable.class, Parcel.class}, ParcelResult.class);
        if (result.isSupported) {
            return (ParcelResult) result.result;
        }
        return readRemoteViewsList(target, parcel);
    }

    public RemoteViewsListData readRemoteViewsList(Parcelable parcelable, Parcel parcel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcelable, parcel}, this, changeQuickRedirect, false, 38659, new Class[]{Parcelable.class, Parcel.class}, RemoteViewsListData.class);
        if (result.isSupported) {
            return (RemoteViewsListData) result.result;
        }
        int oom = parcel.readInt();
        int viewTypeCount = parcel.readInt();
        // This count drives the loop. Zero or a negative value yields an empty list, but size is
        // still passed through unchanged.
        int size = parcel.readInt();
        List<RemoteViews> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each RemoteViews is read in sequence, so the count must match what was written.
            // Otherwise later reads are misaligned.
            list.add(RemoteViews.CREATOR.createFromParcel(parcel));
        }
        // The constructor takes size before viewTypeCount, the reverse of the read order.
        return new RemoteViewsListData(oom, size, viewTypeCount, list);
    }
}

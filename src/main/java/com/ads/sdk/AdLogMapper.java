/*
 * Converts between a Placement and a row of ad_l_u_s_t, the table created by AdLogDbHelper.
 * StrategyPersister calls toContentValues when saving and fromCursor while walking query results,
 * so the column names here must match that table's schema.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class AdLogMapper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a one-element list so callers can insert in a loop; a null placement gives null,
     * which insertAll treats as nothing to insert.
     */
    public static List<ContentValues> toContentValues(Placement placement) {
        if (PatchProxy.isSupport(new Object[]{placement}, null, changeQuickRedirect, true, 7820, new Class[]{Placement.class}, List.class)) {
            return (List<ContentValues>) PatchProxy.accessDispatch(new Object[]{placement}, null, changeQuickRedirect, true, 7820, new Class[]{Placement.class}, List.class);
        } else if (placement == null) {
            return null;
        } else {
            List<ContentValues> contentValuesList = new ArrayList<>();
            ContentValues initialValues = new ContentValues();
            // Slot id goes to adPositionId, cache time to createdTimeInMS, valid duration to
            // interval and request id to sessionId; fromCursor reverses this same mapping.
            initialValues.put("adPositionId", placement.getSlotId());
            initialValues.put("createdTimeInMS", Long.valueOf(placement.getCacheTime()));
            initialValues.put("interval", Long.valueOf(placement.getValidDuration()));
            initialValues.put("sessionId", placement.getRequestId());
            contentValuesList.add(initialValues);
            return contentValuesList;
        }
    }


    /**
     * Reads the row at the cursor's current position, so the caller must already have moved the
     * cursor onto a row.
     */
    public static Placement fromCursor(Cursor cursor) {
        if (PatchProxy.isSupport(new Object[]{cursor}, null, changeQuickRedirect, true, 7821, new Class[]{Cursor.class}, Placement.class)) {
            return (Placement) PatchProxy.accessDispatch(new Object[]{cursor}, null, changeQuickRedirect, true, 7821, new Class[]{Cursor.class}, Placement.class);
        } else if (cursor == null) {
            return null;
        } else {
            String adPositionId = cursor.getString(cursor.getColumnIndex("adPositionId"));
            // A row with a null or empty position id yields null, and querySessions skips it.
            if (TextUtils.isEmpty(adPositionId)) {
                return null;
            } else {
                String sessionId = cursor.getString(cursor.getColumnIndex("sessionId"));
                long createdTime = cursor.getLong(cursor.getColumnIndex("createdTimeInMS"));
                long interval = cursor.getLong(cursor.getColumnIndex("interval"));
                Placement placement = new Placement(adPositionId);
                placement.setValidDuration(interval);
                placement.setCacheTime(createdTime);
                placement.setRequestId(sessionId);
                // Placements rebuilt from storage carry tag "2"; the toContentValues path neither
                // writes nor reads a tag.
                placement.setTag("2");
                return placement;
            }
        }
    }
}

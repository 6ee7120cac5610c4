package com.ads.sdk;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DescItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String language;
    public String descId;
    public String desc;
    public String detail;
    public int sortOrder;

    /**
     * Only descId, language and desc are written, under desc_id, desc_lang and desc_text. Detail
     * and sortOrder are left out, and null fields are stored as null.
     */
    public ContentValues toContentValues() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5043, new Class[0], ContentValues.class);
        if (result.isSupported) {
            return (ContentValues) result.result;
        }
        ContentValues cv = new ContentValues();
        cv.put("desc_id", descId);
        cv.put("desc_lang", language);
        cv.put("desc_text", desc);
        return cv;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5044, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null fields print as "null", and sortOrder is not printed.
        StringBuilder sb = StringUtils.newBuilder("DescItem{language='");
        sb.append(language).append('\'');
        sb.append(", descId='").append(descId).append('\'');
        sb.append(", desc='").append(desc).append('\'');
        sb.append(", detail='").append(detail).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

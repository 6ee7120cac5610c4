package com.ralrobex.similarpic.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * One row of similar_img. DAO column mapping: imgId→img_id, imgPath→img_path, imgWidth→img_width,
 * imgHeight→img_height; the other fields keep their names.
 */
public final class SimilarImgTb {

    /**
     * Leave as 0 on insert so the database assigns the id. After getAll it holds the stored id.
     */
    public long uuid;

    public long imgId;

    /**
     * Must be non-null when inserting, because the column is NOT NULL.
     */
    public String imgPath;

    public int imgWidth;

    public int imgHeight;

    public double quality;

    public long size;

    public long timeStamp;

    public long figure;

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13560, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "InstallApp{" +
                "uuid=" + uuid +
                ", imgId=" + imgId +
                ", imgPath='" + imgPath + '\'' +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", quality=" + quality +
                ", size=" + size +
                ", timeStamp=" + timeStamp +
                ", figure=" + figure +
                '}';
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SimilarImageList {
    /**
     * Hook read by PatchProxy before toString builds its own text.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 图片裂变信息
     */
    public List<SimilarImageItem> items;

    /**
     * -1 means no item has been chosen, in line with the index of -1 passed to onImageMatched.
     */
    public int index = -1;

    public long time;

    /**
     * The items field is printed under the name "list", and each item uses its own toString.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13564, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "SimilarImageList{" +
                "list=" + items +
                ", index=" + index +
                ", time=" + time +
                '}';
    }
}

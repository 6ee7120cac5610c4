package com.zenlenix.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class ListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null array throws; elements, including nulls, keep their order.
     */
    public static <T> ArrayList<T> toArrayList(T[] array) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 36104,
                new Class[]{Object[].class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<T>) result.result;
        }
        final int size = array.length;
        ArrayList<T> list = new ArrayList<T>(size);
        for(int i = 0; i < size; i++){
            list.add(array[i]);
        }
        return list;
    }
}

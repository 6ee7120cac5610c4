package com.miletix.filesgo.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> List<T> copyList(List<T> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 44113, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 44113, new Class[]{List.class}, List.class);
        }
        // A null list gives an empty mutable list. The copy is shallow, so the elements are
        // shared.
        List<T> result = new ArrayList<>(list != null ? list.size() : 0);
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

}

package com.syvidor.applock.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Iterator;

public class JoinUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lookup tables not used by the join methods below.
     */
    private static final char[] DIGITS = {19968, 20108, 19977, 22235, 20116, 20845, 19971, 20843, 20061};
    private static final String[] LARGE_UNITS = {"万", "亿"};
    private static final String[] SMALL_UNITS = {"千", "百", "十", ""};

    public static String join(Collection collection, String separator) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection, separator}, null, changeQuickRedirect, true, 33383, new Class[]{Collection.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (collection == null) {
            return "";
        } else {
            return join(collection.iterator(), separator);
        }
    }

    public static String join(Iterator iterator, String separator) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iterator, separator}, null, changeQuickRedirect, true, 33385, new Class[]{Iterator.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (iterator == null) {
            return null;
        } else {
            if (!iterator.hasNext()) {
                return "";
            }
            Object first = iterator.next();
            // A single element is returned directly without a separator or buffer; a null element
            // becomes "".
            if (!iterator.hasNext()) {
                return first != null ? first.toString() : "";
            }
            StringBuffer buf = new StringBuffer(256);
            if (first != null) {
                buf.append(first);
            }
            // Null elements are skipped but their separator is still written, so [a, null, b] with
            // "," gives "a,,b"; a null separator just concatenates.
            while (iterator.hasNext()) {
                if (separator != null) {
                    buf.append(separator);
                }
                Object element = iterator.next();
                if (element != null) {
                    buf.append(element);
                }
            }
            return buf.toString();
        }
    }
}

package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;

/**
 * Sql utils.
 */
public class SqlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Joins values with commas and, when isString is set, wraps each in single quotes. For
     * example, [a,b] gives "'a','b'". Embedded quotes are not escaped, and null or empty input
     * gives null.
     */
    public static String joinValues(Collection<?> values, boolean isString) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{values, new Byte(isString ? (byte) 1 : (byte) 0)}, null,
                        changeQuickRedirect,
                        true,
                        5666, new Class[]{Collection.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if ((values == null) || values.isEmpty()) {
            return null;
        }

        int valueIdx = 0;
        StringBuilder strBuilder = new StringBuilder();
        for (Object objValue : values) {
            if (valueIdx != 0) {
                strBuilder.append(",");
            }
            if (isString) {
                strBuilder.append("'");
            }
            strBuilder.append(objValue);
            if (isString) {
                strBuilder.append("'");
            }
            ++valueIdx;
        }
        return strBuilder.toString();
    }

}

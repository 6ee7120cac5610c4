package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Iterator;

public class AvStringUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(CharSequence str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null,
                changeQuickRedirect, true, 31684, new Class[]{CharSequence.class},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            // Only null and length 0 count as empty. " " is not empty.
            return (str == null || str.length() == 0);
        }
    }

    public static boolean isNotEmpty(CharSequence str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null,
                changeQuickRedirect, true, 31685, new Class[]{CharSequence.class},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            return !isEmpty(str);
        }
    }

    public static String[] split(String str, String separatorChars) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, separatorChars}, null,
                changeQuickRedirect, true, 31688, new Class[]{String.class, String.class},
                String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        } else {
            // Both null and "" give null, not an empty array.
            if (!isEmpty(str)) {
                // separatorChars is a regular expression, so "." or "|" must be escaped. Trailing
                // empty strings are dropped: "a,b,," split by "," gives ["a","b"].
                return str.split(separatorChars);
            } else {
                return null;
            }
        }
    }

    /**
     * 将多个参数合并成一个字符串，eg: join([1,2,3],"\""," ") -> "1" "2" "3"
     *
     * @param array 需要合并的数组
     * @param lStr  包裹每个元素的字符串
     * @param sep   分隔符
     * @return 字符串
     */
    public static String join(Object[] array, String lStr, String sep) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array, lStr, sep}, null,
                changeQuickRedirect, true, 31690, new Class[]{Object[].class, String.class, String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (array == null) {
                return null;
            }
            // The argument order swaps here: this method takes (lStr, sep), but joinRange takes
            // (sep, lStr).
            return joinRange(array, sep, lStr, 0, array.length);
        }
    }

    /**
     * 将多个参数合并成一个字符串，eg: joinRange([1,2,3]," ","\"",0,3) -> "1" "2" "3"
     *
     * @param array 需要合并的数组
     * @param sep   分隔符
     * @param lStr  包裹每个元素的字符串
     * @param start 需要合并的数组的起始位置
     * @param end   需要合并的数组的结束位置
     * @return 字符串
     */
    public static String joinRange(Object[] array, String sep, String lStr, int start, int end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array, sep, lStr, start, end}, null,
                changeQuickRedirect, true, 31691, new Class[]{Object[].class, String.class, String.class, int.class, int.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (array == null) {
                return null;
            }
            if (sep == null) {
                sep = "";
            }
            // When end > start, callers must keep 0 <= start < end <= array.length. array[start]
            // is read below, so a bad start throws ArrayIndexOutOfBoundsException.
            final int noOfItems = (end - start);
            if (noOfItems <= 0) {
                return "";
            }
            // The capacity is only a guess taken from the first element, and the buffer grows as
            // needed. Example: 3 items, first "1", sep " " gives 3 * (1 + 1) = 6. A null first
            // element assumes 16 chars.
            final StringBuffer buf =
                    new StringBuffer(noOfItems * ((array[start] == null ? 16 : array[start].toString().length()) + sep.length()));
            for (int i = start; i < end; i++) {
                if (i > start) {
                    buf.append(sep);
                }
                // A null element adds nothing, but its separator is kept: [a, null, b] with sep
                // "," and lStr "" gives "a,,b".
                if (array[i] != null) {
                    buf.append(lStr + array[i] + lStr);
                }
            }
            return buf.toString();
        }
    }

    /**
     * 将集合用特定字符合并成单一字符串（类似python中join）
     *
     * @param collection 集合
     * @param separator  间隔字符
     * @return 拼合字符串
     */
    public static String join(Collection collection, String separator) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection, separator}, null,
                changeQuickRedirect, true, 31692, new Class[]{Collection.class, String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A null collection gives "". join(Iterator) gives null for a null iterator.
            if (collection == null) {
                return "";
            }
            return join(collection.iterator(), separator);
        }
    }

    /**
     * 将迭代器中的元素用特定字符合并成单一字符串（类似python中join）
     */
    public static String join(Iterator iterator, String separator) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iterator, separator}, null,
                changeQuickRedirect, true, 31693, new Class[]{Iterator.class, String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // handle null, zero and one elements before building a buffer
            if (iterator == null) {
                return null;
            }
            if (!iterator.hasNext()) {
                return "";
            }
            // This call consumes the iterator.
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return first != null ? first.toString() : "";
            }

            // two or more elements
            StringBuffer buf = new StringBuffer(256); // Java default is 16,
            // probably too small
            if (first != null) {
                buf.append(first);
            }

            while (iterator.hasNext()) {
                // A null separator runs elements together: [a, b] gives "ab". Null elements still
                // get a separator, so [a, null, b] with "," gives "a,,b".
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


    private static final char[] chineseDigits = new char[] { '一', '二', '三', '四', '五', '六', '七', '八', '九' };

    private static final String[] chineseUnits = new String[] { "千", "百", "十", ""};

    private static final String[] chineseBigUnits = new String[] { "万", "亿" };

}

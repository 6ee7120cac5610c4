package com.ads.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONArray;

public class ParamValidator {
    private static String tag = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isPrimitiveValue(Object paramValue) {
        if (paramValue instanceof Number) {
            return true;
        }
        if (paramValue instanceof String) {
            return true;
        }
        if (paramValue instanceof Boolean) {
            return true;
        }

        return false;
    }

    /**
     * Returns false when the parameter should be dropped; the key is checked before the value, so
     * a bad key never reaches the value checks.
     */
    public static boolean validateEvent(String eventName, int estimatedSize, String key, Object value, Bundle eventParams, boolean USE_PROVIDED_BUNDLE_NO_COPY) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, new Integer(estimatedSize), key, value, eventParams, new Byte(USE_PROVIDED_BUNDLE_NO_COPY ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13714, new Class[]{String.class, Integer.TYPE, String.class, Object.class, Bundle.class, Boolean.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // May throw ParamException from checkKey when the key is longer than 60 characters.
        return checkKey(eventName, key, value, "event") && checkEventValue(eventName, estimatedSize, key, value, eventParams, USE_PROVIDED_BUNDLE_NO_COPY);
    }

    public static boolean validateStatus(String eventName, String key, Object value, Bundle params, Bundle status) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, key, value, params, status}, null, changeQuickRedirect, true, 13715, new Class[]{String.class, String.class, Object.class, Bundle.class, Bundle.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return checkKey(eventName, key, value, "status") && checkStatusValue(eventName, key, value, params, status);
    }

    private static boolean checkKey(String eventName, String key, Object value, String typeValue) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, key, value, typeValue}, null, changeQuickRedirect, true, 13716, new Class[]{String.class, String.class, Object.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(key)) {
            AnalyticsReporter.reportCheckResult(eventName, key, "empty_key",
                    "Empty parameter key.", typeValue);
            return false;
        }

        int keyLength = key.length();
        // Over-long keys throw rather than report and return false like the other key failures.
        if (keyLength > 60) {
            throw new ParamException(eventName + " parameter key " + "\"" + key + "\" length can not greater than 60,  current is " + keyLength);
        }

        // Rejects keys that start with a character other than a letter or '$', and keys containing
        // any whitespace.
        if (key.matches("[^a-zA-Z$]+.*") || key.matches(".*\\s.*")) {
            AnalyticsReporter.reportCheckResult(eventName, key,
                    "illegal_key", "Illegal parameter key.", typeValue);
            return false;
        }

        return true;
    }

    /**
     * Always returns true; an over-long string is replaced in the caller's list, not dropped.
     */
    private static boolean checkArrayValue(String eventName, String key, int index, String value, List<String> list) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, key, new Integer(index), value, list}, null, changeQuickRedirect, true, 13717, new Class[]{String.class, String.class, Integer.TYPE, String.class, List.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (value == null) {
            AnalyticsReporter.reportCheckResult(eventName, key, "empty_value",
                    "Array value is NULL.", "status");
            return false;
        }

        int valueLength = value.length();

        if (valueLength > 1024) {
            AnalyticsReporter.reportCheckResult(eventName, key, "overlong_value", "Greater than 1024.", "status");
            // For a 2000-character string this stores "overlong_value_2000" at that index.
            list.set(index, "overlong_value_" + valueLength);
        }

        return true;
    }

    private static boolean checkEventValue(String eventName, int estimatedSize, String key, Object value, Bundle eventParams, boolean USE_PROVIDED_BUNDLE_NO_COPY) {
        String replacementValue;

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, new Integer(estimatedSize), key, value, eventParams, new Byte(USE_PROVIDED_BUNDLE_NO_COPY ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13718, new Class[]{String.class, Integer.TYPE, String.class, Object.class, Bundle.class, Boolean.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }

        // Null passes here; any non-null value that is not a Number, String or Boolean is rejected
        // without a report.
        if (value != null && !isPrimitiveValue(value)) {
            return false;
        }

        // Type checking and renaming run first, so the length check below only applies to values
        // that were stored.
        if (!storeEventParam(eventName, estimatedSize, key, value, eventParams)) {
            return false;
        }

        if (value instanceof String) {
            int valueLength = ((String) value).length();
            // The flag raises the string limit from 1024 to 10240 characters.
            if (USE_PROVIDED_BUNDLE_NO_COPY) {
                if (valueLength > 10240) {
                    AnalyticsReporter.reportCheckResult(eventName, key, "overlong_value", "Greater than 10240.", "event");
                    replacementValue = "overlong_value_" + valueLength;
                    // Overwrites the value stored under the key without its two-character suffix,
                    // e.g. "title_s" becomes "title". An "AA_" key would lose its last two
                    // characters instead.
                    eventParams.putString(key.substring(0, key.length() - 2), replacementValue);
                    return true;
                }
            } else {
                if (valueLength > 1024) {
                    AnalyticsReporter.reportCheckResult(eventName, key, "overlong_value", "Greater than 1024.", "event");
                    replacementValue = "overlong_value_" + valueLength;
                    eventParams.putString(key.substring(0, key.length() - 2), replacementValue);
                    return true;
                }
            }

        }

        return true;
    }

    private static boolean checkStatusValue(String eventName, String key, Object value, Bundle params, Bundle status) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, key, value, params, status}, null, changeQuickRedirect, true, 13719, new Class[]{String.class, String.class, Object.class, Bundle.class, Bundle.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Unlike events, status values are not restricted to primitive types before storing,
        // because "_sa" keys take lists.
        if (!storeStatusParam(eventName, key, value, params, status)) {
            return false;
        }

        if (value instanceof String) {
            int valueLength = ((String) value).length();

            if (valueLength > 1024) {
                AnalyticsReporter.reportCheckResult(eventName, key, "overlong_value", "Greater than 1024.", "status");//状态key，都是1024以内的
                // Overwrites the value where storeStatusParam left it: under the key without its
                // "_s" suffix, or under the full key for "AA_" keys.
                params.putString(key.startsWith("AA_") ? key : key.substring(0, key.length() - 2), "overlong_value_" + valueLength);
            }
        }

        return true;
    }

    /**
     * Keys carry their type as a suffix; on a match the suffixed entry is removed and the value
     * stored under the name without the suffix. Keys starting with "AA_" are accepted as they are.
     */
    private static boolean storeEventParam(String eventName, int estimatedSize, String key, Object value, Bundle eventParams) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, new Integer(estimatedSize), key, value, eventParams}, null, changeQuickRedirect, true, 13720, new Class[]{String.class, Integer.TYPE, String.class, Object.class, Bundle.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (key.startsWith("AA_")) {
            return true;
        } else if (key.endsWith("_s")) {
            // A null value with "_s" is accepted and stored as a null string.
            if (BundleUtils.isString(value)) {
                eventParams.remove(key);
                eventParams.putString(key.substring(0, key.length() - 2), (String) value);
                return true;
            } else {
                if (value != null) {
                    AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                            "Invalid parameter type. Expect String.", "event");
                    return false;
                } else {
                    eventParams.remove(key);
                    eventParams.putString(key.substring(0, key.length() - 2), null);
                    return true;
                }
            }

        } else if (key.endsWith("_l")) {
            if (BundleUtils.isNumber(value)) {
                eventParams.remove(key);
                // A number that is neither Integer nor Long still returns true, but nothing is
                // stored and the original key has already been removed.
                if (value instanceof Integer) {
                    eventParams.putInt(key.substring(0, key.length() - 2), (int) value);
                } else if (value instanceof Long) {
                    eventParams.putLong(key.substring(0, key.length() - 2), (long) value);
                }
                return true;
            } else {
                AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                        "Invalid parameter type. Expect Integer.", "event");
                return false;
            }

        } else if (key.endsWith("_d")) {
            if (BundleUtils.isDecimal(value)) {
                eventParams.remove(key);
                // Likewise, a decimal that is neither Double nor Float is removed and not stored.
                if (value instanceof Double) {
                    eventParams.putDouble(key.substring(0, key.length() - 2), (double) value);
                } else if (value instanceof Float) {
                    eventParams.putFloat(key.substring(0, key.length() - 2), (float) value);
                }
                return true;
            } else {
                AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                        "Invalid parameter type. Expect Decimal.", "event");
                return false;
            }

        } else if (key.endsWith("_b")) {
            if (BundleUtils.isBoolean(value)) {
                eventParams.remove(key);
                eventParams.putBoolean(key.substring(0, key.length() - 2), (boolean) value);
                return true;
            } else {
                AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                        "Invalid parameter type. Expect Boolean.", "event");
                return false;
            }

        } else {
            AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                    "Invalid parameter key. Not Expect Key Type.", "event");
            return false;
        }

    }

    /**
     * Same suffix rules as storeEventParam, plus "_sa" for string lists.
     */
    private static boolean storeStatusParam(String eventName, String key, Object value, Bundle params, Bundle status) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, key, value, params, status}, null, changeQuickRedirect, true, 13721, new Class[]{String.class, String.class, Object.class, Bundle.class, Bundle.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (key.startsWith("AA_")) {
            return true;
        } else if (key.endsWith("_s")) {
            if (BundleUtils.isString(value)) {
                params.remove(key);
                params.putString(key.substring(0, key.length() - 2), (String) value);
                return true;
            } else {
                if (value != null) {
                    AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                            "Invalid parameter type. Expect String.", "status");
                    return false;
                } else {
                    params.remove(key);
                    params.putString(key.substring(0, key.length() - 2), null);
                    return true;
                }
            }

        } else if (key.endsWith("_l")) {
            if (BundleUtils.isNumber(value)) {
                params.remove(key);
                if (value instanceof Integer) {
                    params.putInt(key.substring(0, key.length() - 2), (int) value);
                } else if (value instanceof Long) {
                    params.putLong(key.substring(0, key.length() - 2), (long) value);
                }
                return true;
            } else {
                AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                        "Invalid parameter type. Expect Integer.", "status");
                return false;
            }

        } else if (key.endsWith("_d")) {
            if (BundleUtils.isDecimal(value)) {
                params.remove(key);
                if (value instanceof Double) {
                    params.putDouble(key.substring(0, key.length() - 2), (double) value);
                } else if (value instanceof Float) {
                    params.putFloat(key.substring(0, key.length() - 2), (float) value);
                }
                return true;
            } else {
                AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                        "Invalid parameter type. Expect Decimal.", "status");
                return false;
            }

        } else if (key.endsWith("_b")) {
            if (BundleUtils.isBoolean(value)) {
                params.remove(key);
                params.putBoolean(key.substring(0, key.length() - 2), (boolean) value);
                return true;
            } else {
                AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                        "Invalid parameter type. Expect Boolean.", "status");
                return false;
            }

        } else if (key.endsWith("_sa")) {
            JSONArray jsonArray;
            // The list is read from the status bundle, not from value; value is only used for its
            // type check below.
            List<String> sal = status.getStringArrayList(key);
            jsonArray = new JSONArray();
            if (sal != null) {
                String tempString;
                int index = 0;//当前正在处理的下标
                // The size is read once; checkArrayValue only replaces elements, so the size stays
                // the same.
                for (int listSize = sal.size(); index < listSize; index++) {
                    tempString = sal.get(index);
                    if (checkArrayValue(eventName, key, index, tempString, sal)) {
                        // Adds the element as it stands after the check, so an over-long element
                        // goes into the JSON as its replacement.
                        jsonArray.put(sal.get(index));
                    }
                }

                if (BundleUtils.isArrayList(value)) {
                    params.remove(key);
                    // Strips three characters for the "_sa" suffix and stores the list as a JSON
                    // array string.
                    params.putString(key.substring(0, key.length() - 3), jsonArray.toString());
                    return true;
                } else {
                    if (value != null) {
                        AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                                "Invalid parameter type. Expect ArrayList<String>.", "status");
                        return false;
                    } else {
                        params.remove(key);
                        params.putString(key.substring(0, key.length() - 3), null);
                        return true;
                    }
                }
            } else {
                // A missing list in status stores null whatever value holds.
                params.remove(key);
                params.putString(key.substring(0, key.length() - 3), null);
                return true;
            }
        } else {
            AnalyticsReporter.reportCheckResult(eventName, key, "suffix_key",
                    "Invalid parameter key. Not Expect Key Type.", "status");
            return false;
        }

    }

}

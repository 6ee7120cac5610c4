package com.ads.sdk;

import com.google.common.base.Charsets;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds and checks RSA signatures over an object's serializable fields, encoded as a sorted query
 * string.
 */
public class ObjectSigner {
    public static Map<String, String> toFieldMap(Object o) throws IllegalArgumentException, IllegalAccessException {
        // Values are read through ReflectionUtils, so only the fields it returns take part in the
        // signature.
        List<Field> fields = ReflectionUtils.getSerializableFields(o.getClass());
        Map<String, String> fieldMap = new HashMap<String, String>();
        for (Field field : fields) {
            Object value = ReflectionUtils.getFieldValue(o, field);
            String stringValue;
            // A null field becomes an empty string here, not the "null" text toStringValue would
            // return, so null and "" sign the same.
            if (value != null) {
                stringValue = toStringValue(value);
            } else {
                stringValue = "";
            }
            fieldMap.put(field.getName(), stringValue);
        }
        return fieldMap;
    }

    /**
     * Arrays go through Arrays.toString so their contents are signed, e.g. int[]{1,2} gives "[1,
     * 2]" rather than an identity hash.
     */
    public static String toStringValue(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Object[]) {
            return Arrays.toString((Object[]) value);
        }
        if (value instanceof boolean[]) {
            return Arrays.toString((boolean[]) value);
        }
        if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        }
        if (value instanceof char[]) {
            return Arrays.toString((char[]) value);
        }
        if (value instanceof double[]) {
            return Arrays.toString((double[]) value);
        }
        if (value instanceof float[]) {
            return Arrays.toString((float[]) value);
        }
        if (value instanceof int[]) {
            return Arrays.toString((int[]) value);
        }
        if (value instanceof long[]) {
            return Arrays.toString((long[]) value);
        }
        if (value instanceof short[]) {
            return Arrays.toString((short[]) value);
        }
        // A toString that returns null is mapped to an empty string so the query never holds a
        // null.
        String text = value.toString();
        if (text == null) {
            return "";
        }
        return text;
    }

    public static String sign(Object o, String signKey) throws IllegalArgumentException, IllegalAccessException {
        Map<String, String> fieldMap = toFieldMap(o);
        // The signature field is removed so the signed text does not depend on the signature it
        // will carry.
        fieldMap.remove("signature");
        String query = QueryStringBuilder.toSortedQueryString(fieldMap, true);
        return RsaUtil.signString(query, Charsets.UTF_8, signKey);
    }

    /**
     * Must build the query exactly as sign does, or a valid signature will fail to verify.
     */
    public static boolean verify(Object o, String signKey, String signature) throws IllegalArgumentException, IllegalAccessException {
        Map<String, String> fieldMap = toFieldMap(o);
        fieldMap.remove("signature");
        String query = QueryStringBuilder.toSortedQueryString(fieldMap, true);
        return RsaUtil.verifyString(query, Charsets.UTF_8, signKey, signature);
    }
}
